package com.iflytek.cloud;

/**
 * Stand-in for iFlytek's SynthesizerListener: told when a text has been spoken to its end.
 */
public interface SynthesizerListener {
    void onCompleted();
}
