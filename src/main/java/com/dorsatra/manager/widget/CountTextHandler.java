package com.dorsatra.manager.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Counts the text up or down toward target. factor is the sign of direction, so factor * current <
 * factor * target compares both directions as "not yet reached".
 */
class CountTextHandler extends Handler {
    final CountText countText;

    CountTextHandler(CountText countText) {
        this.countText = countText;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:

                if (countText.factor * countText.current < countText.factor * countText.target) {
                    countText.counting = true;
                    countText.setText("" + countText.current);
                    countText.current += countText.step * countText.factor;
                    // Each tick is scheduled 50 ms later. When the count stops, target is shown
                    // exactly, even if the last step overshot it.
                    countText.handler.sendEmptyMessageDelayed(1, 50);
                } else {
                    countText.counting = false;
                    countText.setText("" + countText.target);
                }
        }
    }
}
