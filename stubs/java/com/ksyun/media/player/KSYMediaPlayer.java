// Stand-in for KSY's KSYMediaPlayer (com.ksyun.media.player, not served); only used as a type. It plays nothing.
package com.ksyun.media.player;

public class KSYMediaPlayer {
}
