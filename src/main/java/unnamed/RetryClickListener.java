package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import red.shc.AppConstant;
import red.shc.R;
import red.shc.adapter.DownloadAdapter;
import red.shc.adapter.FeedbackConversationAdapter;
import red.shc.model.DownloadEntity;
import red.shc.model.FeedbackConversationEntity;

/**
 * Asks before the running download is stopped (message 23 on OK). In the feedback conversation, the
 * failure mark of a sent text: sends the message again (message 34 to the conversation).
 */
public class RetryClickListener implements View.OnClickListener {
    public final DownloadAdapter adapter;
    public final DownloadEntity entity;
    public final FeedbackConversationAdapter feedbackAdapter;
    public final FeedbackConversationEntity feedbackEntity;

    public RetryClickListener(DownloadAdapter adapter, DownloadEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
        this.feedbackAdapter = null;
        this.feedbackEntity = null;
    }

    public RetryClickListener(FeedbackConversationAdapter feedbackAdapter, FeedbackConversationEntity feedbackEntity) {
        this.adapter = null;
        this.entity = null;
        this.feedbackAdapter = feedbackAdapter;
        this.feedbackEntity = feedbackEntity;
    }

    @Override
    public void onClick(View v) {
        if (feedbackAdapter != null) {
            Message msg = Message.obtain();
            msg.what = AppConstant.RESEND;
            Bundle data = new Bundle();
            data.putString("resending", "true");
            data.putParcelable("msgResend", feedbackEntity);
            msg.setData(data);
            feedbackAdapter.fragment.mHandler.sendMessage(msg);
            return;
        }
        adapter.confirmStopDownload(adapter.app, entity.getPosition(),
                adapter.app.getString(R.string.folder_stop_download_title),
                String.format(adapter.app.getString(R.string.folder_stop_download_message), entity.getTitleItem()),
                adapter.app.getString(R.string.folder_dialog_ok), adapter.app.getString(R.string.folder_dialog_cancel),
                Gravity.CENTER, Gravity.CENTER);
    }
}
