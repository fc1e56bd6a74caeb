package com.baidu.tts.chainofresponsibility.logger;

/**
 * Stand-in for the Baidu TTS SDK's log switch, which no registry serves. The
 * stand-in engine keeps no log of its own, so the switch has nothing to turn on.
 */
public class LoggerProxy {
    /**
     * Ignores the flag; in the SDK, true turns its log output on.
     */
    public static void printable(boolean on) {
    }
}
