// Stand-in for the Baidu navigation SDK: an outside voice player the app may hand over.
package com.baidu.navisdk.adapter;

public interface BNOuterTTSPlayerCallback {
    int getTTSState();

    int playTTSText(String speech, int preempt);

    void phoneHangUp();

    void phoneCalling();

    void pauseTTS();

    void initTTSPlayer();

    void resumeTTS();

    void stopTTS();

    void releaseTTSPlayer();
}
