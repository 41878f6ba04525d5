// Stand-in for the Aliyun short-video SDK's EffectStream (com.aliyun.svideosdk.common.struct.effect, not served): a stream resource such as music.
package com.aliyun.svideosdk.common.struct.effect;

public class EffectStream extends EffectBean {
}
