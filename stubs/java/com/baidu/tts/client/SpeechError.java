package com.baidu.tts.client;

/**
 * Stand-in for the Baidu TTS SDK's error object (com.baidu.tts.client), which no registry serves.
 * The stand-in engine never fails, so nothing creates one; it exists for the listener's signature.
 */
public class SpeechError {
}
