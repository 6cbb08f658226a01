/*
 * Requests review info on the UI thread and, if that request succeeds, launches the review flow
 * with the same manager. init must store the activity before praise is called.
 */
package com.cocos.game;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class GooglePlayPraise {
    private static AppActivity mActivity;

    public static void init(AppActivity activity) {
        GooglePlayPraise.mActivity = activity;
    }

    public static void praise() {
        mActivity.runOnUiThread(() -> {
            ReviewManager manager = ReviewManagerFactory.create(mActivity);
            Task<ReviewInfo> request = manager.requestReviewFlow();
            // A failed request is ignored and nothing is reported to the game.
            request.addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    ReviewInfo info = task.getResult();
                    launchReview(manager, info);
                }
            });
        });
    }

    private static void launchReview(ReviewManager manager, ReviewInfo info) {
        Task<Void> flow = manager.launchReviewFlow(mActivity, info);
        // The completion listener is empty, so the game is never told whether the flow ran.
        flow.addOnCompleteListener(task -> {
        });
    }
}
