/*
 * Dispatches messages posted to the feedback conversation fragment's handler back onto that
 * fragment on the handler's thread. It covers resending a message, refetching the feedback thread,
 * starting a DNS check, showing a failure toast, and driving the upload progress dialog. Each case
 * reads only its own extras from the message bundle. It then calls into the one shared fragment
 * reference, reading or writing fields such as dnsOkay, progressDialog and mActivity directly.
 * PROGRESS messages are dropped while progressDialog is null.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import red.shc.AppConstant;
import red.shc.BaseFragment;
import red.shc.FeedbackConversationBoxFragment;
import red.shc.model.FeedbackConversationEntity;

public class FeedbackHandler extends Handler {
    /**
     * The fragment every case acts on, fixed for the handler's lifetime.
     */
    public final FeedbackConversationBoxFragment fragment;

    public FeedbackHandler(FeedbackConversationBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public synchronized void handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
            // Resend request. The "resending" flag marks the entity first; then text is sent
            // directly and an image is uploaded again. All failures are silently dropped.
            case AppConstant.RESEND:
                try {
                    Bundle localBundle = paramMessage.getData();
                    String isResend = localBundle.getString("resending");
                    FeedbackConversationEntity messageResendObj = localBundle
                            .getParcelable("msgResend");
                    // Only the string "true", in any case, triggers marking; a missing "resending"
                    // extra gives null, and equalsIgnoreCase then returns false.
                    if ("true".equalsIgnoreCase(isResend) == true) {
                        FeedbackConversationBoxFragment.markResending(fragment, messageResendObj);
                    }
                    if (messageResendObj != null) {
                        // Text content is sent again as is; any other content type is treated as
                        // an image and takes one of two upload paths, chosen by whether its album
                        // list is empty.
                        if (messageResendObj.getContentType() == FeedbackConversationEntity.TXT_CONTENT) {
                            FeedbackConversationBoxFragment.sendMessage(fragment, messageResendObj);
                        } else if (messageResendObj.getPhotoPathSelected().isEmpty()) {
                            // A resendable image holds its path as the message, not in the album list.
                            fragment.uploadEntity(messageResendObj);
                        } else {
                            // The entity is wrapped in a one-element array because execute takes
                            // its params as an array; the task is built with null as its second
                            // argument.
                            FeedbackConversationEntity[] messageResend = {messageResendObj};
                            FeedbackUploadTask multiPart = new FeedbackUploadTask(
                                    fragment, null);
                            multiPart.execute(messageResend);
                        }
                    }
                } catch (Exception ex) {
                }
                break;
            // Refetches the thread using whatever feedbackId the fragment holds at the time the
            // message is handled.
            case 1983:
                fragment.fetchFeedback(fragment.feedbackId);
                break;
            case AppConstant.RESOLVE_DNS_CHECK: {
                // Cleared before a new check thread starts, which is given both the fragment and
                // the fragment's handler.
                fragment.dnsOkay = false;
                new BaseFragment.ResolveDnsCheck(fragment, fragment.mHandler).start();
                break;
            }
            case AppConstant.FAILURE: {
                Activity mActivity = fragment.mActivity;
                Toast.makeText(mActivity,
                        mActivity.getString(2131493280),
                        Toast.LENGTH_LONG).show();
                break;
            }
            case AppConstant.PROGRESS: {
                Bundle localBundle = paramMessage.getData();
                // getDouble gives 0.0 when "percent" is absent, so a bare PROGRESS message sets
                // the bar to 0; intValue truncates, so 42.9 becomes 42.
                Double percent = localBundle.getDouble("percent");
                if (fragment.progressDialog != null) {
                    fragment.progressDialog.setProgress(percent.intValue());
                }
                break;
            }
            case AppConstant.UPLOAD_INPROGRESS_ACTION: {
                fragment.uploadDialog();
                break;
            }
            case AppConstant.UPLOAD_FINISHED_ACTION: {
                fragment.popUpload();
                break;
            }
        }

    }
}
