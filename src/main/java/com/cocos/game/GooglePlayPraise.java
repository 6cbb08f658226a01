package com.cocos.game;

import c.b.b.a.a.d.e_2;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.b_2;
import com.google.android.play.core.review.c_2;

public class GooglePlayPraise {
    private static AppActivity mActivity;

    public static void init(AppActivity activity) {
        GooglePlayPraise.mActivity = activity;
    }

    public static void praise() {
        mActivity.runOnUiThread(() -> {
            b_2 manager = c_2.a(mActivity);
            e_2<ReviewInfo> request = manager.b();
            request.a(task -> {
                if (task.g()) {
                    ReviewInfo info = task.e();
                    startTask(manager, info);
                }
            });
        });
    }

    private static void startTask(b_2 manager, ReviewInfo info) {
        e_2<Void> flow = manager.a(mActivity, info);
        flow.a(task -> {
        });
    }
}
