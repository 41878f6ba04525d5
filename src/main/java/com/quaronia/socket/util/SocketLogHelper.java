/*
 * Builds one JSON record per socket lifecycle event and hands it to SocketLogUtil for
 * broadcasting. Each method starts from SocketLogUtil.getJSONObject with an event type, which
 * fills in device and app fields, then adds its own keys. Most methods also add a "stack" string
 * taken from a new Throwable, so the record shows the call chain that led to the event. Any
 * Exception raised while building or sending is caught and printed instead of reaching the caller.
 * Every method is annotated @WorkerThread, matching getJSONObject, which queries network
 * interfaces and device info.
 */
package com.quaronia.socket.util;

import androidx.annotation.WorkerThread;
import android.util.Log;

import org.json.JSONObject;

public class SocketLogHelper {

    /**
     * Message of the Throwable built in each method; Log.getStackTraceString puts it at the top of
     * the captured trace, marking where the stack begins.
     */
    private static final String CREATE_PROCESS_STACK = "------- Create Socket -------";

    /**
     * Pre-check records use TYPE_SOCKET_PRECHECK with status "process". This one marks a failure
     * and stores the URI under "config_data" rather than "host", as logSocketServiceCreate also
     * does.
     */
    @WorkerThread
    public static void logSocketPreCheckErrorToken(String uri) {
        try {
            JSONObject jsonObject = SocketLogUtil.getJSONObject(SocketLogUtil.TYPE_SOCKET_PRECHECK);
            jsonObject.put("status", SocketLogUtil.CONNECT_STATUS_PROCESS);
            jsonObject.put("config_data", uri);
            jsonObject.put("msg", "token is null or token.length<10");
            jsonObject.put("result", "failure");
            // The Throwable is created only to capture the current call stack and is never thrown.
            jsonObject.put("stack", Log.getStackTraceString(new Throwable(CREATE_PROCESS_STACK)));
            SocketLogUtil.addLogByJson(jsonObject);
            String log = "long_socket " + jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records that a connect request was skipped because an attempt is already in progress; unlike
     * the failure pre-checks, it sets no "result" key.
     */
    @WorkerThread
    public static void logSocketPreCheckConnecting(String uri) {
        try {
            JSONObject jsonObject = SocketLogUtil.getJSONObject(SocketLogUtil.TYPE_SOCKET_PRECHECK);
            jsonObject.put("host", uri);
            jsonObject.put("status", SocketLogUtil.CONNECT_STATUS_PROCESS);
            jsonObject.put("msg", SocketLogUtil.RESULT_ALREADY_CONNECTING);
            jsonObject.put("stack", Log.getStackTraceString(new Throwable(CREATE_PROCESS_STACK)));
            SocketLogUtil.addLogByJson(jsonObject);
            String log = "long_socket " + jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shape as logSocketPreCheckConnecting, differing only in the RESULT_ALREADY_CONNECTED
     * message.
     */
    @WorkerThread
    public static void logSocketPreCheckAlreadyConnected(String uri) {
        try {
            JSONObject jsonObject = SocketLogUtil.getJSONObject(SocketLogUtil.TYPE_SOCKET_PRECHECK);
            jsonObject.put("host", uri);
            jsonObject.put("status", SocketLogUtil.CONNECT_STATUS_PROCESS);
            jsonObject.put("msg", SocketLogUtil.RESULT_ALREADY_CONNECTED);
            jsonObject.put("stack", Log.getStackTraceString(new Throwable(CREATE_PROCESS_STACK)));
            SocketLogUtil.addLogByJson(jsonObject);
            String log = "long_socket " + jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failure pre-check for a rejected URI scheme; the message is fixed text and the URI goes
     * under "host".
     */
    @WorkerThread
    public static void logSocketPreCheckErrorScheme(String uri) {
        try {
            JSONObject jsonObject = SocketLogUtil.getJSONObject(SocketLogUtil.TYPE_SOCKET_PRECHECK);
            jsonObject.put("host", uri);
            jsonObject.put("status", SocketLogUtil.CONNECT_STATUS_PROCESS);
            jsonObject.put("msg", "unsupported scheme for NiceSockets URI");
            jsonObject.put("result", "failure");
            jsonObject.put("stack", Log.getStackTraceString(new Throwable(CREATE_PROCESS_STACK)));
            SocketLogUtil.addLogByJson(jsonObject);
            String log = "long_socket " + jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The only pre-check whose "msg" comes from the caller instead of fixed text. A null msg makes
     * JSONObject.put remove the key instead of storing a value.
     */
    @WorkerThread
    public static void logSocketPreCheckNiceSocketException(String uri, String msg) {
        try {
            JSONObject jsonObject = SocketLogUtil.getJSONObject(SocketLogUtil.TYPE_SOCKET_PRECHECK);
            jsonObject.put("status", SocketLogUtil.CONNECT_STATUS_PROCESS);
            jsonObject.put("host", uri);
            jsonObject.put("msg", msg);
            jsonObject.put("result", "failure");
            jsonObject.put("stack", Log.getStackTraceString(new Throwable(CREATE_PROCESS_STACK)));
            SocketLogUtil.addLogByJson(jsonObject);
            String log = "long_socket " + jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failure pre-check for a missing network; the base record's net_type field still shows
     * whatever DeviceInfo reported at that moment.
     */
    @WorkerThread
    public static void logSocketPreCheckNoNetwork(String uri) {
        try {
            JSONObject jsonObject = SocketLogUtil.getJSONObject(SocketLogUtil.TYPE_SOCKET_PRECHECK);
            jsonObject.put("status", SocketLogUtil.CONNECT_STATUS_PROCESS);
            jsonObject.put("host", uri);
            jsonObject.put("msg", "no network");
            jsonObject.put("result", "failure");
            jsonObject.put("stack", Log.getStackTraceString(new Throwable(CREATE_PROCESS_STACK)));
            SocketLogUtil.addLogByJson(jsonObject);
            String log = "long_socket " + jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failure pre-check for a socket already marked closed. The msg is a fixed literal, so log
     * consumers must match that exact text.
     */
    @WorkerThread
    public static void logSocketPreCheckErrorClosed(String uri) {
        try {
            JSONObject jsonObject = SocketLogUtil.getJSONObject(SocketLogUtil.TYPE_SOCKET_PRECHECK);
            jsonObject.put("status", SocketLogUtil.CONNECT_STATUS_PROCESS);
            jsonObject.put("host", uri);
            jsonObject.put("msg", "mIsClosed");
            jsonObject.put("result", "failure");
            jsonObject.put("stack", Log.getStackTraceString(new Throwable(CREATE_PROCESS_STACK)));
            SocketLogUtil.addLogByJson(jsonObject);
            String log = "long_socket " + jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Connect records use TYPE_SOCKET_CONNECT. Status CONNECT_STATUS_CREATE with result "connect"
     * marks an attempt starting, separate from the success and failure records that share the same
     * status.
     */
    @WorkerThread
    public static void logSocketConnectStart(String uri) {
        try {
            JSONObject jsonObject = SocketLogUtil.getJSONObject(SocketLogUtil.TYPE_SOCKET_CONNECT);
            jsonObject.put("status", SocketLogUtil.CONNECT_STATUS_CREATE);
            jsonObject.put("host", uri);
            jsonObject.put("result", "connect");
            jsonObject.put("stack", Log.getStackTraceString(new Throwable(CREATE_PROCESS_STACK)));
            SocketLogUtil.addLogByJson(jsonObject);
            String log = "long_socket " + jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * extraParam is stored as "spend_time" here but as "error" in the failure methods, so the same
     * parameter name carries different meanings.
     */
    @WorkerThread
    public static void logSocketConnectSuccess(String host, String extraParam) {
        try {
            JSONObject jsonObject = SocketLogUtil.getJSONObject(SocketLogUtil.TYPE_SOCKET_CONNECT);
            jsonObject.put("status", SocketLogUtil.CONNECT_STATUS_CREATE);
            jsonObject.put("host", host);
            jsonObject.put("spend_time", extraParam);
            jsonObject.put("result", "success");
            jsonObject.put("stack", Log.getStackTraceString(new Throwable(CREATE_PROCESS_STACK)));
            SocketLogUtil.addLogByJson(jsonObject);
            String log = "long_socket " + jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failure of the connect attempt itself. Its status stays CONNECT_STATUS_CREATE, which is what
     * separates it from logSocketFailureAfterConnected.
     */
    @WorkerThread
    public static void logSocketConnectFailure(String host, String extraParam) {
        try {
            JSONObject jsonObject = SocketLogUtil.getJSONObject(SocketLogUtil.TYPE_SOCKET_CONNECT);
            jsonObject.put("status", SocketLogUtil.CONNECT_STATUS_CREATE);
            jsonObject.put("host", host);
            jsonObject.put("error", extraParam);
            jsonObject.put("result", "failure");
            jsonObject.put("stack", Log.getStackTraceString(new Throwable(CREATE_PROCESS_STACK)));
            SocketLogUtil.addLogByJson(jsonObject);
            String log = "long_socket " + jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses CONNECT_STATUS_END instead of CREATE, marking a failure of an established connection
     * rather than of connection setup; its other keys match logSocketConnectFailure.
     */
    @WorkerThread
    public static void logSocketFailureAfterConnected(String uri, String extraParam) {
        try {
            JSONObject jsonObject = SocketLogUtil.getJSONObject(SocketLogUtil.TYPE_SOCKET_CONNECT);
            jsonObject.put("status", SocketLogUtil.CONNECT_STATUS_END);
            jsonObject.put("host", uri);
            jsonObject.put("error", extraParam);
            jsonObject.put("result", "failure");
            jsonObject.put("stack", Log.getStackTraceString(new Throwable(CREATE_PROCESS_STACK)));
            SocketLogUtil.addLogByJson(jsonObject);
            String log = "long_socket " + jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @WorkerThread
    public static void logHeartbeatSend(int seqNum) {
    }

    @WorkerThread
    public static void logHeartbeatSuccess(int seqNum) {
    }

    @WorkerThread
    public static void logHeartbeatFailure(int seqNum) {
    }

    /**
     * Generic error record under TYPE_SOCKET_ERROR; it has no status or result key, only host,
     * error, reason and stack.
     */
    @WorkerThread
    public static void logSocketError(String host, String error, String reason) {
        try {
            JSONObject jsonObject = SocketLogUtil.getJSONObject(SocketLogUtil.TYPE_SOCKET_ERROR);
            jsonObject.put("host", host);
            jsonObject.put("error", error);
            jsonObject.put("reason", reason);
            jsonObject.put("stack", Log.getStackTraceString(new Throwable(CREATE_PROCESS_STACK)));
            SocketLogUtil.addLogByJson(jsonObject);
            String log = "long_socket " + jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Close record under TYPE_SOCKET_CLOSE; code is stored as a JSON number, not a string.
     */
    @WorkerThread
    public static void logSocketConnClose(String host, int code, String reason) {
        try {
            JSONObject jsonObject = SocketLogUtil.getJSONObject(SocketLogUtil.TYPE_SOCKET_CLOSE);
            jsonObject.put("host", host);
            jsonObject.put("code", code);
            jsonObject.put("reason", reason);
            jsonObject.put("stack", Log.getStackTraceString(new Throwable(CREATE_PROCESS_STACK)));
            SocketLogUtil.addLogByJson(jsonObject);
            String log = "long_socket " + jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The lightest record: only the base fields, socket_type TYPE_SOCKET_IMPL_CLOSE and host, with
     * no stack trace.
     */
    @WorkerThread
    public static void logSocketImplClose(String host) {
        try {
            JSONObject jsonObject = SocketLogUtil.getJSONObject(SocketLogUtil.TYPE_SOCKET_IMPL_CLOSE);
            jsonObject.put("host", host);
            SocketLogUtil.addLogByJson(jsonObject);
            String log = "long_socket " + jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Service start record. Its status is the literal "started" rather than one of the
     * CONNECT_STATUS constants, and the URI goes under "config_data".
     */
    @WorkerThread
    public static void logSocketServiceCreate(String uri) {
        try {
            JSONObject jsonObject = SocketLogUtil.getJSONObject(SocketLogUtil.TYPE_SOCKET_SERVICE);
            jsonObject.put("status", "started");
            jsonObject.put("config_data", uri);
            jsonObject.put("stack", Log.getStackTraceString(new Throwable(CREATE_PROCESS_STACK)));
            SocketLogUtil.addLogByJson(jsonObject);
            String log = "long_socket " + jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
