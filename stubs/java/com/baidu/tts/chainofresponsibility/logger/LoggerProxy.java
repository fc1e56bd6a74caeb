package com.baidu.tts.chainofresponsibility.logger;

/**
 * Stand-in for the Baidu TTS SDK's log switch, which no registry serves. Keeps whether the
 * engine's own log is on.
 */
public class LoggerProxy {
    private static boolean printable;

    public static void printable(boolean on) {
        printable = on;
    }
}
