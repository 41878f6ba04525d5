package com.quaronia.socket.message;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class OvermindMsg {
    static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor internal_static_message_HandshakeReq_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_message_HandshakeReq_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_message_HandshakeAck_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_message_HandshakeAck_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_message_HeartbeatReq_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_message_HeartbeatReq_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_message_HeartbeatAck_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_message_HeartbeatAck_fieldAccessorTable;

    static {
        String[] descriptorData = {"\n\u0011OvermindMsg.proto\u0012\u0007message\"\u0098\u0001\n\fHandshakeReq\u0012\r\n\u0005token\u0018\u0001 \u0002(\t\u0012\u0010\n\bdeviceid\u0018\u0002 \u0002(\t\u0012\u000b\n\u0003net\u0018\u0003 \u0001(\t\u0012\u0012\n\ndeviceName\u0018\u0004 \u0001(\t\u0012\u0012\n\nappVersion\u0018\u0005 \u0001(\t\u0012\u000f\n\u0007channel\u0018\u0006 \u0001(\t\u0012\u000e\n\u0006osName\u0018\u0007 \u0001(\t\u0012\u0011\n\tosVersion\u0018\b \u0001(\t\"O\n\fHandshakeAck\u0012\u0011\n\terrorCode\u0018\u0001 \u0002(\u0005\u0012\u0019\n\u0011heartbeatInterval\u0018\u0002 \u0002(\u0005\u0012\u0011\n\tcryptoKey\u0018\u0003 \u0001(\t\"\u000e\n\fHeartbeatReq\"\u000e\n\fHeartbeatAck"};
        // Stores the built file descriptor once protobuf has parsed the serialized data
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public final ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                OvermindMsg.descriptor = root;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
        internal_static_message_HandshakeReq_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_message_HandshakeReq_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_message_HandshakeReq_descriptor,
                new String[]{"Token", "Deviceid", "Net", "DeviceName", "AppVersion", "Channel", "OsName", "OsVersion"});
        internal_static_message_HandshakeAck_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_message_HandshakeAck_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_message_HandshakeAck_descriptor,
                new String[]{"ErrorCode", "HeartbeatInterval", "CryptoKey"});
        internal_static_message_HeartbeatReq_descriptor = getDescriptor().getMessageTypes().get(2);
        internal_static_message_HeartbeatReq_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_message_HeartbeatReq_descriptor,
                new String[0]);
        internal_static_message_HeartbeatAck_descriptor = getDescriptor().getMessageTypes().get(3);
        internal_static_message_HeartbeatAck_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_message_HeartbeatAck_descriptor,
                new String[0]);
    }

    private OvermindMsg() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public interface HandshakeAckOrBuilder extends MessageOrBuilder {
        String getCryptoKey();

        ByteString getCryptoKeyBytes();

        int getErrorCode();

        int getHeartbeatInterval();

        boolean hasCryptoKey();

        boolean hasErrorCode();

        boolean hasHeartbeatInterval();
    }

    public interface HandshakeReqOrBuilder extends MessageOrBuilder {
        String getAppVersion();

        ByteString getAppVersionBytes();

        String getChannel();

        ByteString getChannelBytes();

        String getDeviceName();

        ByteString getDeviceNameBytes();

        String getDeviceid();

        ByteString getDeviceidBytes();

        String getNet();

        ByteString getNetBytes();

        String getOsName();

        ByteString getOsNameBytes();

        String getOsVersion();

        ByteString getOsVersionBytes();

        String getToken();

        ByteString getTokenBytes();

        boolean hasAppVersion();

        boolean hasChannel();

        boolean hasDeviceName();

        boolean hasDeviceid();

        boolean hasNet();

        boolean hasOsName();

        boolean hasOsVersion();

        boolean hasToken();
    }

    public static final class HandshakeReq extends GeneratedMessage implements HandshakeReqOrBuilder {
        public static final int APPVERSION_FIELD_NUMBER = 5;
        public static final int CHANNEL_FIELD_NUMBER = 6;
        public static final int DEVICEID_FIELD_NUMBER = 2;
        public static final int DEVICENAME_FIELD_NUMBER = 4;
        public static final int NET_FIELD_NUMBER = 3;
        public static final int OSNAME_FIELD_NUMBER = 7;
        public static final int OSVERSION_FIELD_NUMBER = 8;
        public static final int TOKEN_FIELD_NUMBER = 1;
        private static final HandshakeReq defaultInstance = new HandshakeReq(true);
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private Object deviceName_;
        private Object deviceid_;
        private Object net_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private final UnknownFieldSet unknownFields;
        private Object token_;
        private Object appVersion_;

        private HandshakeReq(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            ByteString bytes = input.readBytes();
                            this.bitField0_ |= 1;
                            this.token_ = bytes;
                            break;
                        }
                        case 18: {
                            ByteString bytes = input.readBytes();
                            this.bitField0_ |= 2;
                            this.deviceid_ = bytes;
                            break;
                        }
                        case 26: {
                            ByteString bytes = input.readBytes();
                            this.bitField0_ |= 4;
                            this.net_ = bytes;
                            break;
                        }
                        case 34: {
                            ByteString bytes = input.readBytes();
                            this.bitField0_ |= 8;
                            this.deviceName_ = bytes;
                            break;
                        }
                        case 42: {
                            ByteString bytes = input.readBytes();
                            this.bitField0_ |= 16;
                            this.appVersion_ = bytes;
                            break;
                        }
                        case 50: {
                            ByteString bytes = input.readBytes();
                            this.bitField0_ |= 32;
                            this.channel_ = bytes;
                            break;
                        }
                        case 58: {
                            ByteString bytes = input.readBytes();
                            this.bitField0_ |= 64;
                            this.osName_ = bytes;
                            break;
                        }
                        case 66: {
                            ByteString bytes = input.readBytes();
                            this.bitField0_ |= 128;
                            this.osVersion_ = bytes;
                            break;
                        }
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                                break;
                            } else {
                                break;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        private HandshakeReq(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private HandshakeReq(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static HandshakeReq getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public final HandshakeReq getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return OvermindMsg.internal_static_message_HandshakeReq_descriptor;
        }

        @Override
        protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return OvermindMsg.internal_static_message_HandshakeReq_fieldAccessorTable.ensureFieldAccessorsInitialized(HandshakeReq.class, Builder.class);
        }

        public static Parser<HandshakeReq> PARSER = new AbstractParser<HandshakeReq>() {
            @Override
            public HandshakeReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new HandshakeReq(input, extensionRegistry);
            }
        };
        private Object channel_;
        private Object osName_;
        private Object osVersion_;

        @Override
        public final Parser<HandshakeReq> getParserForType() {
            return PARSER;
        }

        public final boolean hasToken() {
            return (this.bitField0_ & 1) == 1;
        }

        public final String getToken() {
            Object ref = this.token_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.token_ = s;
            }
            return s;
        }

        public final ByteString getTokenBytes() {
            Object ref = this.token_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.token_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public final boolean hasDeviceid() {
            return (this.bitField0_ & 2) == 2;
        }

        public final String getDeviceid() {
            Object ref = this.deviceid_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.deviceid_ = s;
            }
            return s;
        }

        public final ByteString getDeviceidBytes() {
            Object ref = this.deviceid_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.deviceid_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public final boolean hasNet() {
            return (this.bitField0_ & 4) == 4;
        }

        public final String getNet() {
            Object ref = this.net_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.net_ = s;
            }
            return s;
        }

        public final ByteString getNetBytes() {
            Object ref = this.net_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.net_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public final boolean hasDeviceName() {
            return (this.bitField0_ & 8) == 8;
        }

        public final String getDeviceName() {
            Object ref = this.deviceName_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.deviceName_ = s;
            }
            return s;
        }

        public final ByteString getDeviceNameBytes() {
            Object ref = this.deviceName_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.deviceName_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public final boolean hasAppVersion() {
            return (this.bitField0_ & 16) == 16;
        }

        public final String getAppVersion() {
            Object ref = this.appVersion_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.appVersion_ = s;
            }
            return s;
        }

        public final ByteString getAppVersionBytes() {
            Object ref = this.appVersion_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.appVersion_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public final boolean hasChannel() {
            return (this.bitField0_ & 32) == 32;
        }

        public final String getChannel() {
            Object ref = this.channel_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.channel_ = s;
            }
            return s;
        }

        public final ByteString getChannelBytes() {
            Object ref = this.channel_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.channel_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public final boolean hasOsName() {
            return (this.bitField0_ & 64) == 64;
        }

        public final String getOsName() {
            Object ref = this.osName_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.osName_ = s;
            }
            return s;
        }

        public final ByteString getOsNameBytes() {
            Object ref = this.osName_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.osName_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public final boolean hasOsVersion() {
            return (this.bitField0_ & 128) == 128;
        }

        public final String getOsVersion() {
            Object ref = this.osVersion_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.osVersion_ = s;
            }
            return s;
        }

        public final ByteString getOsVersionBytes() {
            Object ref = this.osVersion_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.osVersion_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        private void initFields() {
            this.token_ = "";
            this.deviceid_ = "";
            this.net_ = "";
            this.deviceName_ = "";
            this.appVersion_ = "";
            this.channel_ = "";
            this.osName_ = "";
            this.osVersion_ = "";
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != 1) {
                if (isInitialized == 0) {
                    return false;
                }
                if (!hasToken()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
                if (!hasDeviceid()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
            return true;
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeBytes(1, getTokenBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, getDeviceidBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeBytes(3, getNetBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeBytes(4, getDeviceNameBytes());
            }
            if ((this.bitField0_ & 16) == 16) {
                output.writeBytes(5, getAppVersionBytes());
            }
            if ((this.bitField0_ & 32) == 32) {
                output.writeBytes(6, getChannelBytes());
            }
            if ((this.bitField0_ & 64) == 64) {
                output.writeBytes(7, getOsNameBytes());
            }
            if ((this.bitField0_ & 128) == 128) {
                output.writeBytes(8, getOsVersionBytes());
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int fieldsSize = 0;
            if ((this.bitField0_ & 1) == 1) {
                fieldsSize = 0 + CodedOutputStream.computeBytesSize(1, getTokenBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                fieldsSize += CodedOutputStream.computeBytesSize(2, getDeviceidBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                fieldsSize += CodedOutputStream.computeBytesSize(3, getNetBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                fieldsSize += CodedOutputStream.computeBytesSize(4, getDeviceNameBytes());
            }
            if ((this.bitField0_ & 16) == 16) {
                fieldsSize += CodedOutputStream.computeBytesSize(5, getAppVersionBytes());
            }
            if ((this.bitField0_ & 32) == 32) {
                fieldsSize += CodedOutputStream.computeBytesSize(6, getChannelBytes());
            }
            if ((this.bitField0_ & 64) == 64) {
                fieldsSize += CodedOutputStream.computeBytesSize(7, getOsNameBytes());
            }
            if ((this.bitField0_ & 128) == 128) {
                fieldsSize += CodedOutputStream.computeBytesSize(8, getOsVersionBytes());
            }
            int totalSize = fieldsSize + getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = totalSize;
            return totalSize;
        }

        @Override
        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static HandshakeReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HandshakeReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HandshakeReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HandshakeReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HandshakeReq parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static HandshakeReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static HandshakeReq parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static HandshakeReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static HandshakeReq parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static HandshakeReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public final Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(HandshakeReq prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public final Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected final Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements HandshakeReqOrBuilder {
            private Object appVersion_;
            private int bitField0_;
            private Object channel_;
            private Object deviceName_;
            private Object deviceid_;
            private Object net_;
            private Object osName_;
            private Object osVersion_;
            private Object token_;

            public static final Descriptors.Descriptor getDescriptor() {
                return OvermindMsg.internal_static_message_HandshakeReq_descriptor;
            }

            @Override
            protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return OvermindMsg.internal_static_message_HandshakeReq_fieldAccessorTable.ensureFieldAccessorsInitialized(HandshakeReq.class, Builder.class);
            }

            private Builder() {
                this.token_ = "";
                this.deviceid_ = "";
                this.net_ = "";
                this.deviceName_ = "";
                this.appVersion_ = "";
                this.channel_ = "";
                this.osName_ = "";
                this.osVersion_ = "";
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                this.token_ = "";
                this.deviceid_ = "";
                this.net_ = "";
                this.deviceName_ = "";
                this.appVersion_ = "";
                this.channel_ = "";
                this.osName_ = "";
                this.osVersion_ = "";
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean forceFieldBuilders = GeneratedMessage.alwaysUseFieldBuilders;
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public final Builder clear() {
                super.clear();
                this.token_ = "";
                this.bitField0_ &= -2;
                this.deviceid_ = "";
                this.bitField0_ &= -3;
                this.net_ = "";
                this.bitField0_ &= -5;
                this.deviceName_ = "";
                this.bitField0_ &= -9;
                this.appVersion_ = "";
                this.bitField0_ &= -17;
                this.channel_ = "";
                this.bitField0_ &= -33;
                this.osName_ = "";
                this.bitField0_ &= -65;
                this.osVersion_ = "";
                this.bitField0_ &= -129;
                return this;
            }

            @Override
            public final Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public final Descriptors.Descriptor getDescriptorForType() {
                return OvermindMsg.internal_static_message_HandshakeReq_descriptor;
            }

            @Override
            public final HandshakeReq getDefaultInstanceForType() {
                return HandshakeReq.getDefaultInstance();
            }

            @Override
            public final HandshakeReq build() {
                HandshakeReq result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public final HandshakeReq buildPartial() {
                HandshakeReq result = new HandshakeReq(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.token_ = this.token_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.deviceid_ = this.deviceid_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.net_ = this.net_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.deviceName_ = this.deviceName_;
                if ((from_bitField0_ & 16) == 16) {
                    to_bitField0_ |= 16;
                }
                result.appVersion_ = this.appVersion_;
                if ((from_bitField0_ & 32) == 32) {
                    to_bitField0_ |= 32;
                }
                result.channel_ = this.channel_;
                if ((from_bitField0_ & 64) == 64) {
                    to_bitField0_ |= 64;
                }
                result.osName_ = this.osName_;
                if ((from_bitField0_ & 128) == 128) {
                    to_bitField0_ |= 128;
                }
                result.osVersion_ = this.osVersion_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public final Builder mergeFrom(Message other) {
                if (other instanceof HandshakeReq) {
                    return mergeFrom((HandshakeReq) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public final Builder mergeFrom(HandshakeReq other) {
                if (other == HandshakeReq.getDefaultInstance()) {
                    return this;
                }
                if (other.hasToken()) {
                    this.bitField0_ |= 1;
                    this.token_ = other.token_;
                    onChanged();
                }
                if (other.hasDeviceid()) {
                    this.bitField0_ |= 2;
                    this.deviceid_ = other.deviceid_;
                    onChanged();
                }
                if (other.hasNet()) {
                    this.bitField0_ |= 4;
                    this.net_ = other.net_;
                    onChanged();
                }
                if (other.hasDeviceName()) {
                    this.bitField0_ |= 8;
                    this.deviceName_ = other.deviceName_;
                    onChanged();
                }
                if (other.hasAppVersion()) {
                    this.bitField0_ |= 16;
                    this.appVersion_ = other.appVersion_;
                    onChanged();
                }
                if (other.hasChannel()) {
                    this.bitField0_ |= 32;
                    this.channel_ = other.channel_;
                    onChanged();
                }
                if (other.hasOsName()) {
                    this.bitField0_ |= 64;
                    this.osName_ = other.osName_;
                    onChanged();
                }
                if (other.hasOsVersion()) {
                    this.bitField0_ |= 128;
                    this.osVersion_ = other.osVersion_;
                    onChanged();
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (!hasToken()) {
                    return false;
                }
                if (!hasDeviceid()) {
                    return false;
                }
                return true;
            }

            @Override
            public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                HandshakeReq parsedMessage = null;
                try {
                    try {
                        parsedMessage = HandshakeReq.PARSER.parsePartialFrom(input, extensionRegistry);
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (HandshakeReq) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable t) {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw t;
                }
            }

            @Override
            public final boolean hasToken() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override
            public final String getToken() {
                Object ref = this.token_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.token_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }

            public final Builder setToken(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.token_ = value;
                onChanged();
                return this;
            }

            @Override
            public final ByteString getTokenBytes() {
                Object ref = this.token_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.token_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public final Builder setTokenBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.token_ = value;
                onChanged();
                return this;
            }

            public final Builder clearToken() {
                this.bitField0_ &= -2;
                this.token_ = HandshakeReq.getDefaultInstance().getToken();
                onChanged();
                return this;
            }

            @Override
            public final boolean hasDeviceid() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override
            public final String getDeviceid() {
                Object ref = this.deviceid_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.deviceid_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }

            public final Builder setDeviceid(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2;
                this.deviceid_ = value;
                onChanged();
                return this;
            }

            @Override
            public final ByteString getDeviceidBytes() {
                Object ref = this.deviceid_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.deviceid_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public final Builder setDeviceidBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2;
                this.deviceid_ = value;
                onChanged();
                return this;
            }

            public final Builder clearDeviceid() {
                this.bitField0_ &= -3;
                this.deviceid_ = HandshakeReq.getDefaultInstance().getDeviceid();
                onChanged();
                return this;
            }

            @Override
            public final boolean hasNet() {
                return (this.bitField0_ & 4) == 4;
            }

            @Override
            public final String getNet() {
                Object ref = this.net_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.net_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }

            public final Builder setNet(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4;
                this.net_ = value;
                onChanged();
                return this;
            }

            @Override
            public final ByteString getNetBytes() {
                Object ref = this.net_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.net_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public final Builder setNetBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4;
                this.net_ = value;
                onChanged();
                return this;
            }

            public final Builder clearNet() {
                this.bitField0_ &= -5;
                this.net_ = HandshakeReq.getDefaultInstance().getNet();
                onChanged();
                return this;
            }

            @Override
            public final boolean hasDeviceName() {
                return (this.bitField0_ & 8) == 8;
            }

            @Override
            public final String getDeviceName() {
                Object ref = this.deviceName_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.deviceName_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }

            public final Builder setDeviceName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 8;
                this.deviceName_ = value;
                onChanged();
                return this;
            }

            @Override
            public final ByteString getDeviceNameBytes() {
                Object ref = this.deviceName_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.deviceName_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public final Builder setDeviceNameBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 8;
                this.deviceName_ = value;
                onChanged();
                return this;
            }

            public final Builder clearDeviceName() {
                this.bitField0_ &= -9;
                this.deviceName_ = HandshakeReq.getDefaultInstance().getDeviceName();
                onChanged();
                return this;
            }

            @Override
            public final boolean hasAppVersion() {
                return (this.bitField0_ & 16) == 16;
            }

            @Override
            public final String getAppVersion() {
                Object ref = this.appVersion_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.appVersion_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }

            public final Builder setAppVersion(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 16;
                this.appVersion_ = value;
                onChanged();
                return this;
            }

            @Override
            public final ByteString getAppVersionBytes() {
                Object ref = this.appVersion_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.appVersion_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public final Builder setAppVersionBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 16;
                this.appVersion_ = value;
                onChanged();
                return this;
            }

            public final Builder clearAppVersion() {
                this.bitField0_ &= -17;
                this.appVersion_ = HandshakeReq.getDefaultInstance().getAppVersion();
                onChanged();
                return this;
            }

            @Override
            public final boolean hasChannel() {
                return (this.bitField0_ & 32) == 32;
            }

            @Override
            public final String getChannel() {
                Object ref = this.channel_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.channel_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }

            public final Builder setChannel(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 32;
                this.channel_ = value;
                onChanged();
                return this;
            }

            @Override
            public final ByteString getChannelBytes() {
                Object ref = this.channel_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.channel_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public final Builder setChannelBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 32;
                this.channel_ = value;
                onChanged();
                return this;
            }

            public final Builder clearChannel() {
                this.bitField0_ &= -33;
                this.channel_ = HandshakeReq.getDefaultInstance().getChannel();
                onChanged();
                return this;
            }

            @Override
            public final boolean hasOsName() {
                return (this.bitField0_ & 64) == 64;
            }

            @Override
            public final String getOsName() {
                Object ref = this.osName_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.osName_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }

            public final Builder setOsName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 64;
                this.osName_ = value;
                onChanged();
                return this;
            }

            @Override
            public final ByteString getOsNameBytes() {
                Object ref = this.osName_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.osName_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public final Builder setOsNameBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 64;
                this.osName_ = value;
                onChanged();
                return this;
            }

            public final Builder clearOsName() {
                this.bitField0_ &= -65;
                this.osName_ = HandshakeReq.getDefaultInstance().getOsName();
                onChanged();
                return this;
            }

            @Override
            public final boolean hasOsVersion() {
                return (this.bitField0_ & 128) == 128;
            }

            @Override
            public final String getOsVersion() {
                Object ref = this.osVersion_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.osVersion_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }

            public final Builder setOsVersion(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 128;
                this.osVersion_ = value;
                onChanged();
                return this;
            }

            @Override
            public final ByteString getOsVersionBytes() {
                Object ref = this.osVersion_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.osVersion_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public final Builder setOsVersionBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 128;
                this.osVersion_ = value;
                onChanged();
                return this;
            }

            public final Builder clearOsVersion() {
                this.bitField0_ &= -129;
                this.osVersion_ = HandshakeReq.getDefaultInstance().getOsVersion();
                onChanged();
                return this;
            }
        }

        static {
            defaultInstance.initFields();
        }
    }

    public static final class HandshakeAck extends GeneratedMessage implements HandshakeAckOrBuilder {
        public static final int CRYPTOKEY_FIELD_NUMBER = 3;
        public static final int ERRORCODE_FIELD_NUMBER = 1;
        public static final int HEARTBEATINTERVAL_FIELD_NUMBER = 2;
        private static final HandshakeAck defaultInstance = new HandshakeAck(true);
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private final UnknownFieldSet unknownFields;
        private Object cryptoKey_;
        private int errorCode_;
        private int heartbeatInterval_;

        private HandshakeAck(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.bitField0_ |= 1;
                            this.errorCode_ = input.readInt32();
                            break;
                        case 16:
                            this.bitField0_ |= 2;
                            this.heartbeatInterval_ = input.readInt32();
                            break;
                        case 26: {
                            ByteString bytes = input.readBytes();
                            this.bitField0_ |= 4;
                            this.cryptoKey_ = bytes;
                            break;
                        }
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                                break;
                            } else {
                                break;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        private HandshakeAck(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private HandshakeAck(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static HandshakeAck getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public final HandshakeAck getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return OvermindMsg.internal_static_message_HandshakeAck_descriptor;
        }

        @Override
        protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return OvermindMsg.internal_static_message_HandshakeAck_fieldAccessorTable.ensureFieldAccessorsInitialized(HandshakeAck.class, Builder.class);
        }

        public static Parser<HandshakeAck> PARSER = new AbstractParser<HandshakeAck>() {
            @Override
            public HandshakeAck parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new HandshakeAck(input, extensionRegistry);
            }
        };

        @Override
        public final Parser<HandshakeAck> getParserForType() {
            return PARSER;
        }

        public final boolean hasErrorCode() {
            return (this.bitField0_ & 1) == 1;
        }

        public final int getErrorCode() {
            return this.errorCode_;
        }

        public final boolean hasHeartbeatInterval() {
            return (this.bitField0_ & 2) == 2;
        }

        public final int getHeartbeatInterval() {
            return this.heartbeatInterval_;
        }

        public final boolean hasCryptoKey() {
            return (this.bitField0_ & 4) == 4;
        }

        public final String getCryptoKey() {
            Object ref = this.cryptoKey_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.cryptoKey_ = s;
            }
            return s;
        }

        public final ByteString getCryptoKeyBytes() {
            Object ref = this.cryptoKey_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.cryptoKey_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        private void initFields() {
            this.errorCode_ = 0;
            this.heartbeatInterval_ = 0;
            this.cryptoKey_ = "";
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != 1) {
                if (isInitialized == 0) {
                    return false;
                }
                if (!hasErrorCode()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
                if (!hasHeartbeatInterval()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
            return true;
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeInt32(1, this.errorCode_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeInt32(2, this.heartbeatInterval_);
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeBytes(3, getCryptoKeyBytes());
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int fieldsSize = 0;
            if ((this.bitField0_ & 1) == 1) {
                fieldsSize = 0 + CodedOutputStream.computeInt32Size(1, this.errorCode_);
            }
            if ((this.bitField0_ & 2) == 2) {
                fieldsSize += CodedOutputStream.computeInt32Size(2, this.heartbeatInterval_);
            }
            if ((this.bitField0_ & 4) == 4) {
                fieldsSize += CodedOutputStream.computeBytesSize(3, getCryptoKeyBytes());
            }
            int totalSize = fieldsSize + getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = totalSize;
            return totalSize;
        }

        @Override
        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static HandshakeAck parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HandshakeAck parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HandshakeAck parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HandshakeAck parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HandshakeAck parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static HandshakeAck parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static HandshakeAck parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static HandshakeAck parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static HandshakeAck parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static HandshakeAck parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public final Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(HandshakeAck prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public final Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected final Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements HandshakeAckOrBuilder {
            private int bitField0_;
            private Object cryptoKey_;
            private int errorCode_;
            private int heartbeatInterval_;

            public static final Descriptors.Descriptor getDescriptor() {
                return OvermindMsg.internal_static_message_HandshakeAck_descriptor;
            }

            @Override
            protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return OvermindMsg.internal_static_message_HandshakeAck_fieldAccessorTable.ensureFieldAccessorsInitialized(HandshakeAck.class, Builder.class);
            }

            private Builder() {
                this.cryptoKey_ = "";
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                this.cryptoKey_ = "";
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean forceFieldBuilders = GeneratedMessage.alwaysUseFieldBuilders;
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public final Builder clear() {
                super.clear();
                this.errorCode_ = 0;
                this.bitField0_ &= -2;
                this.heartbeatInterval_ = 0;
                this.bitField0_ &= -3;
                this.cryptoKey_ = "";
                this.bitField0_ &= -5;
                return this;
            }

            @Override
            public final Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public final Descriptors.Descriptor getDescriptorForType() {
                return OvermindMsg.internal_static_message_HandshakeAck_descriptor;
            }

            @Override
            public final HandshakeAck getDefaultInstanceForType() {
                return HandshakeAck.getDefaultInstance();
            }

            @Override
            public final HandshakeAck build() {
                HandshakeAck result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public final HandshakeAck buildPartial() {
                HandshakeAck result = new HandshakeAck(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.errorCode_ = this.errorCode_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.heartbeatInterval_ = this.heartbeatInterval_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.cryptoKey_ = this.cryptoKey_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public final Builder mergeFrom(Message other) {
                if (other instanceof HandshakeAck) {
                    return mergeFrom((HandshakeAck) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public final Builder mergeFrom(HandshakeAck other) {
                if (other == HandshakeAck.getDefaultInstance()) {
                    return this;
                }
                if (other.hasErrorCode()) {
                    setErrorCode(other.getErrorCode());
                }
                if (other.hasHeartbeatInterval()) {
                    setHeartbeatInterval(other.getHeartbeatInterval());
                }
                if (other.hasCryptoKey()) {
                    this.bitField0_ |= 4;
                    this.cryptoKey_ = other.cryptoKey_;
                    onChanged();
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (!hasErrorCode()) {
                    return false;
                }
                if (!hasHeartbeatInterval()) {
                    return false;
                }
                return true;
            }

            @Override
            public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                HandshakeAck parsedMessage = null;
                try {
                    try {
                        parsedMessage = HandshakeAck.PARSER.parsePartialFrom(input, extensionRegistry);
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (HandshakeAck) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable t) {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw t;
                }
            }

            @Override
            public final boolean hasErrorCode() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override
            public final int getErrorCode() {
                return this.errorCode_;
            }

            public final Builder setErrorCode(int value) {
                this.bitField0_ |= 1;
                this.errorCode_ = value;
                onChanged();
                return this;
            }

            public final Builder clearErrorCode() {
                this.bitField0_ &= -2;
                this.errorCode_ = 0;
                onChanged();
                return this;
            }

            @Override
            public final boolean hasHeartbeatInterval() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override
            public final int getHeartbeatInterval() {
                return this.heartbeatInterval_;
            }

            public final Builder setHeartbeatInterval(int value) {
                this.bitField0_ |= 2;
                this.heartbeatInterval_ = value;
                onChanged();
                return this;
            }

            public final Builder clearHeartbeatInterval() {
                this.bitField0_ &= -3;
                this.heartbeatInterval_ = 0;
                onChanged();
                return this;
            }

            @Override
            public final boolean hasCryptoKey() {
                return (this.bitField0_ & 4) == 4;
            }

            @Override
            public final String getCryptoKey() {
                Object ref = this.cryptoKey_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.cryptoKey_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }

            public final Builder setCryptoKey(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4;
                this.cryptoKey_ = value;
                onChanged();
                return this;
            }

            @Override
            public final ByteString getCryptoKeyBytes() {
                Object ref = this.cryptoKey_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.cryptoKey_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public final Builder setCryptoKeyBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4;
                this.cryptoKey_ = value;
                onChanged();
                return this;
            }

            public final Builder clearCryptoKey() {
                this.bitField0_ &= -5;
                this.cryptoKey_ = HandshakeAck.getDefaultInstance().getCryptoKey();
                onChanged();
                return this;
            }
        }

        static {
            defaultInstance.initFields();
        }
    }

    public static final class HeartbeatReq extends GeneratedMessage implements HeartbeatReqOrBuilder {
        private static final HeartbeatReq defaultInstance = new HeartbeatReq(true);
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private final UnknownFieldSet unknownFields;

        private HeartbeatReq(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                                break;
                            } else {
                                break;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        private HeartbeatReq(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private HeartbeatReq(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static HeartbeatReq getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public final HeartbeatReq getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return OvermindMsg.internal_static_message_HeartbeatReq_descriptor;
        }

        @Override
        protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return OvermindMsg.internal_static_message_HeartbeatReq_fieldAccessorTable.ensureFieldAccessorsInitialized(HeartbeatReq.class, Builder.class);
        }

        public static Parser<HeartbeatReq> PARSER = new AbstractParser<HeartbeatReq>() {
            @Override
            public HeartbeatReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new HeartbeatReq(input, extensionRegistry);
            }
        };

        @Override
        public final Parser<HeartbeatReq> getParserForType() {
            return PARSER;
        }

        private void initFields() {
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != 1) {
                if (isInitialized == 0) {
                    return false;
                }
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
            return true;
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            getUnknownFields().writeTo(output);
        }

        @Override
        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int totalSize = 0 + getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = totalSize;
            return totalSize;
        }

        @Override
        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static HeartbeatReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HeartbeatReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HeartbeatReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HeartbeatReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HeartbeatReq parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static HeartbeatReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static HeartbeatReq parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static HeartbeatReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static HeartbeatReq parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static HeartbeatReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public final Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(HeartbeatReq prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public final Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected final Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements HeartbeatReqOrBuilder {
            public static final Descriptors.Descriptor getDescriptor() {
                return OvermindMsg.internal_static_message_HeartbeatReq_descriptor;
            }

            @Override
            protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return OvermindMsg.internal_static_message_HeartbeatReq_fieldAccessorTable.ensureFieldAccessorsInitialized(HeartbeatReq.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean forceFieldBuilders = GeneratedMessage.alwaysUseFieldBuilders;
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public final Builder clear() {
                super.clear();
                return this;
            }

            @Override
            public final Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public final Descriptors.Descriptor getDescriptorForType() {
                return OvermindMsg.internal_static_message_HeartbeatReq_descriptor;
            }

            @Override
            public final HeartbeatReq getDefaultInstanceForType() {
                return HeartbeatReq.getDefaultInstance();
            }

            @Override
            public final HeartbeatReq build() {
                HeartbeatReq result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public final HeartbeatReq buildPartial() {
                HeartbeatReq result = new HeartbeatReq(this);
                onBuilt();
                return result;
            }

            @Override
            public final Builder mergeFrom(Message other) {
                if (other instanceof HeartbeatReq) {
                    return mergeFrom((HeartbeatReq) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public final Builder mergeFrom(HeartbeatReq other) {
                if (other == HeartbeatReq.getDefaultInstance()) {
                    return this;
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                HeartbeatReq parsedMessage = null;
                try {
                    try {
                        parsedMessage = HeartbeatReq.PARSER.parsePartialFrom(input, extensionRegistry);
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (HeartbeatReq) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable t) {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw t;
                }
            }
        }

        static {
            defaultInstance.initFields();
        }
    }

    public interface HeartbeatReqOrBuilder extends MessageOrBuilder {
    }

    public interface HeartbeatAckOrBuilder extends MessageOrBuilder {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    public static final class HeartbeatAck extends GeneratedMessage implements HeartbeatAckOrBuilder {
        private static final HeartbeatAck defaultInstance = new HeartbeatAck(true);
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private final UnknownFieldSet unknownFields;

        private HeartbeatAck(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                                break;
                            } else {
                                break;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        private HeartbeatAck(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private HeartbeatAck(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static HeartbeatAck getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public final HeartbeatAck getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return OvermindMsg.internal_static_message_HeartbeatAck_descriptor;
        }

        @Override
        protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return OvermindMsg.internal_static_message_HeartbeatAck_fieldAccessorTable.ensureFieldAccessorsInitialized(HeartbeatAck.class, Builder.class);
        }

        public static Parser<HeartbeatAck> PARSER = new AbstractParser<HeartbeatAck>() {
            @Override
            public HeartbeatAck parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new HeartbeatAck(input, extensionRegistry);
            }
        };

        @Override
        public final Parser<HeartbeatAck> getParserForType() {
            return PARSER;
        }

        private void initFields() {
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != 1) {
                if (isInitialized == 0) {
                    return false;
                }
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
            return true;
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            getUnknownFields().writeTo(output);
        }

        @Override
        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int totalSize = 0 + getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = totalSize;
            return totalSize;
        }

        @Override
        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static HeartbeatAck parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HeartbeatAck parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HeartbeatAck parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HeartbeatAck parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HeartbeatAck parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static HeartbeatAck parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static HeartbeatAck parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static HeartbeatAck parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static HeartbeatAck parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static HeartbeatAck parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public final Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(HeartbeatAck prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public final Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected final Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements HeartbeatAckOrBuilder {
            public static final Descriptors.Descriptor getDescriptor() {
                return OvermindMsg.internal_static_message_HeartbeatAck_descriptor;
            }

            @Override
            protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return OvermindMsg.internal_static_message_HeartbeatAck_fieldAccessorTable.ensureFieldAccessorsInitialized(HeartbeatAck.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean forceFieldBuilders = GeneratedMessage.alwaysUseFieldBuilders;
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public final Builder clear() {
                super.clear();
                return this;
            }

            @Override
            public final Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public final Descriptors.Descriptor getDescriptorForType() {
                return OvermindMsg.internal_static_message_HeartbeatAck_descriptor;
            }

            @Override
            public final HeartbeatAck getDefaultInstanceForType() {
                return HeartbeatAck.getDefaultInstance();
            }

            @Override
            public final HeartbeatAck build() {
                HeartbeatAck result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public final HeartbeatAck buildPartial() {
                HeartbeatAck result = new HeartbeatAck(this);
                onBuilt();
                return result;
            }

            @Override
            public final Builder mergeFrom(Message other) {
                if (other instanceof HeartbeatAck) {
                    return mergeFrom((HeartbeatAck) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public final Builder mergeFrom(HeartbeatAck other) {
                if (other == HeartbeatAck.getDefaultInstance()) {
                    return this;
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                HeartbeatAck parsedMessage = null;
                try {
                    try {
                        parsedMessage = HeartbeatAck.PARSER.parsePartialFrom(input, extensionRegistry);
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (HeartbeatAck) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable t) {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw t;
                }
            }
        }

        static {
            defaultInstance.initFields();
        }
    }
}
