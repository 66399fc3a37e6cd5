/*
 * Turns messages posted to a Handler into changes on one folder fragment: its upload and download
 * queues, their list adapters, its dialogs and the activity's current intent. Each message code
 * picks one branch of the switch. Most branches read a position and other values from the message
 * Bundle, check that position against the fragment's entry list, change the entity in place, write
 * it back and call notifyDataSetChanged so the list redraws. Several branches then call
 * startUploadFor or startDownloadFor to move the queue on. The two stop branches post code 63 or
 * 60 through fragment.mHandler, and this handler maps those codes to stop intents.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import red.shc.BaseFragment;
import red.shc.CopyOfFolderFragment;
import red.shc.adapter.UploadAdapter;
import red.shc.model.DownloadEntity;
import red.shc.model.UploadEntity;

/**
 * Holds no state of its own: every branch reads and writes fields and static helpers of the
 * fragment passed in at construction.
 */
public class FragmentMessageHandler extends Handler {

    /**
     * Uses the no-argument Handler constructor, so messages are delivered on the Looper of the
     * thread that creates this object.
     */
    public FragmentMessageHandler(CopyOfFolderFragment fragment2) {
		fragment = fragment2;
	}

    /**
     * Set once in the constructor and read by every branch; all list, adapter and dialog state
     * lives on this fragment.
     */
    public final CopyOfFolderFragment fragment;
    @Override
	public synchronized void handleMessage(Message msg) {
        // Scratch value reused by several branches for a list size or a saved position; it carries
        // nothing from one message to the next.
        int i;
        
		switch (msg.what) {
            // Shows a long toast with a fixed string resource and changes no list state.
            case -1983:
                Toast.makeText(fragment.mActivity, fragment.mActivity.getString(2131493280), Toast.LENGTH_LONG).show();
                break;
            case 38:
                // Message.getData never returns null, since it creates an empty Bundle when none
                // was set, so this check never fails in practice; keys that are missing read as 0
                // or null.
                Bundle dataRelockDownload = msg.getData();
                if (dataRelockDownload != null) {
                    int idxRelockDownload = dataRelockDownload.getInt("position");
                    DownloadEntity entityRelockDownload = (DownloadEntity) dataRelockDownload.getParcelable("downloadEntity");
                    // The confirm dialog opens only when the list is non-empty and the position is
                    // below its size; with 3 entries, position 3 is skipped. The entity passed on
                    // comes from the Bundle, not from the list.
                    if (fragment.downloadEntries != null && !fragment.downloadEntries.isEmpty() && idxRelockDownload < fragment.downloadEntries.size()) {
                        fragment.confirmNewDownload(fragment.mActivity, fragment.mActivity.getString(2131493292),
                                fragment.mActivity.getString(2131493029), fragment.mActivity.getString(2131493297),
                                fragment.mActivity.getString(2131492964), Gravity.CENTER, Gravity.CENTER, entityRelockDownload);
                    }
                }
                break;
            // Upload progress report: a percent and the index of the upload that sent it.
            case 5555:
                try {
                    Bundle dataUploadUpdateStatus = msg.getData();
                    int percentUpdate = dataUploadUpdateStatus.getInt("percent");
                    int idxUploadKeepUpdateStatus = dataUploadUpdateStatus.getInt("upload_pos");
                    
                    if(fragment.uploadProgressBar != null) {
                        // The shared progress bar is updated through runOnUiThread with a
                        // ProgressUpdater that carries this handler and the percent.
                        fragment.mActivity.runOnUiThread(new ProgressUpdater(this, percentUpdate));
                    }
                    
                    // The stored percent changes only for an entry whose status is 0. For example,
                    // percent 40 at upload_pos 2 in a list of 3 sets 40 on that entry, while an
                    // entry in any other status keeps its old percent.
                    if (fragment.uploadEntries != null && !fragment.uploadEntries.isEmpty() && fragment.uploadEntries.size() > idxUploadKeepUpdateStatus) {
                        UploadEntity obj = (UploadEntity) fragment.uploadEntries.get(idxUploadKeepUpdateStatus);
                        if(obj != null && obj.getUploadStatus() == 0) {
                            obj.setUploadPercent(percentUpdate);
                            fragment.uploadEntries.set(idxUploadKeepUpdateStatus, obj);
                        }
                    }
                    // The adapter is notified even when no entry changed, so the list redraws on
                    // every report.
                    if (fragment.uploadAdapter != null) {
                        fragment.uploadAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1983:
                // List type 26 requests folder info and 25 requests the folder list; any other
                // type requests neither. The server config request below runs in every case.
                if (CopyOfFolderFragment.getListType(fragment) == 26) {
                	CopyOfFolderFragment.requestFolderInfo(fragment);
                } else if (CopyOfFolderFragment.getListType(fragment) == 25) {
                	CopyOfFolderFragment.requestFolderList(fragment);
                }
            	
            	CopyOfFolderFragment.requestServerConfig(fragment);
                
                break;
            case 41:
                // The flag is cleared before the check thread starts, so dnsOkay stays false until
                // ResolveDnsCheck reports back through fragment.mHandler.
                fragment.dnsOkay = false;
                new BaseFragment.ResolveDnsCheck(fragment, fragment.mHandler).start();
                break;
            // Upload status change: sets the new status on the entry at the given position.
            case 12:
                try {
                    Bundle dataUpdateStatus = msg.getData();
                    if (dataUpdateStatus != null) {
                        int idxUploadKeepingUpdate = dataUpdateStatus.getInt("position");
                        int statusUpdate = dataUpdateStatus.getInt("newStatus");
                        if (fragment.uploadEntries != null && !fragment.uploadEntries.isEmpty() && idxUploadKeepingUpdate < fragment.uploadEntries.size()) {
                            UploadEntity obj = (UploadEntity) fragment.uploadEntries.get(idxUploadKeepingUpdate);
                            if (obj != null) {
                                obj.setUploadStatus(statusUpdate);
                                // Status -1 resets the percent to 0 and asks the fragment to start
                                // the next upload. This happens before the write-back, but obj is
                                // the same object held in the list, so the queue already sees the
                                // new status.
                                if (statusUpdate == -1) {
                                	obj.setUploadPercent(0);
                                	CopyOfFolderFragment.startUploadFor(fragment);
                                }
                                fragment.uploadEntries.set(idxUploadKeepingUpdate, obj);
                                if (fragment.uploadAdapter != null) {
                                    fragment.uploadAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 13:
                // A new upload is put at the head of the list. With no entity in the Bundle
                // nothing happens.
                UploadEntity uploadEntity = (UploadEntity) msg.getData().getParcelable("uploadEntity");
                if (uploadEntity != null) {
                    // The list and adapter are created lazily. The adapter wraps this same list
                    // object, so later inserts reach it through notifyDataSetChanged.
                    if (fragment.uploadEntries == null) {
                    	fragment.uploadEntries = new ArrayList<UploadEntity>();
                    }
                    fragment.uploadEntries.add(0, uploadEntity);
                    if (fragment.uploadAdapter == null) {
                    	fragment.uploadAdapter = new UploadAdapter(fragment.mActivity, fragment.mHandler, fragment.uploadEntries);
                    }
                    i = fragment.uploadEntries.size();
                    fragment.uploadAdapter.notifyDataSetChanged();

                    if(CopyOfFolderFragment.getUploadListView(fragment) != null) {
                    	// Selecting row 0 scrolls the list view back to the new item at the top.
                    	CopyOfFolderFragment.getUploadListView(fragment).setSelection(0);
                    }
                }

                break;
            case 15:
                // Reads the entity from the fragment's arguments, not from the message, and
                // replaces the whole upload list with that one item. This expects uploadEntries
                // and uploadAdapter to exist already, since neither is checked here.
                Bundle loadUploadFragmentMap = fragment.getArguments();
                if(loadUploadFragmentMap != null) {
                    UploadEntity objNewInsert = (UploadEntity) loadUploadFragmentMap.getParcelable("uploadEntity");
                    if(objNewInsert != null) {
                        fragment.uploadEntries.clear();
                        fragment.uploadEntries.add(0, objNewInsert);
                        fragment.uploadAdapter.notifyDataSetChanged();
                        if(CopyOfFolderFragment.getUploadListView(fragment) != null) {
                        	// Invalidating the views and drawable state forces every visible row
                        	// to rebind after the list was replaced, then the view scrolls to the
                        	// top.
                        	CopyOfFolderFragment.getUploadListView(fragment).invalidateViews();
                        	CopyOfFolderFragment.getUploadListView(fragment).refreshDrawableState();
                        	CopyOfFolderFragment.getUploadListView(fragment).setSelection(0);
                        }
                    }
                }
                break;
            case 16:
                Bundle dataAddedNew = msg.getData();
                int idxUploadNewAddedNew = dataAddedNew.getInt("position");
                // A missing "click" key counts as false, so the upload only starts when the sender
                // set it to true.
                boolean uploadStarted = (dataAddedNew.containsKey("click") && dataAddedNew.getBoolean("click"));
                // Expects the position map to hold "upload_new_position_changed" as an Integer.
                // That saved value is kept as the first argument while the new position is stored
                // as the second and 0 as the third.
                i = (Integer) CopyOfFolderFragment.getUploadPositionMap(fragment).get("upload_new_position_changed");
                CopyOfFolderFragment.saveUploadPositions(fragment, i, idxUploadNewAddedNew, 0);
                if(uploadStarted) {
                	// Starts the upload at the newly recorded position only after the positions
                	// are saved.
                	fragment.uploadAsync(idxUploadNewAddedNew);
                }
                
                break;
            case 18:
                // Stop upload: marks the entry with status 4, then cancels any running upload
                // task.
                Bundle dataUploadStop = msg.getData();
                if (dataUploadStop != null) {
                    int idxUploadStop = dataUploadStop.getInt("position");
                    if (fragment.uploadEntries != null && idxUploadStop < fragment.uploadEntries.size()) {
                        UploadEntity obj = (UploadEntity) fragment.uploadEntries.get(idxUploadStop);
                        if (obj != null) {
                        	obj.setUploadStatus(4);
                            fragment.uploadEntries.set(idxUploadStop, obj);
                            
                            if (CopyOfFolderFragment.getUploadCallback(fragment) != null) {
                            	try {
                        			// Posts code 63 through the fragment's handler; this handler
                        			// turns that code into the upload-stop intent.
                        			Message msgInProgress = Message.obtain();
                        			msgInProgress.what = 63;
                        			fragment.mHandler.sendMessage(msgInProgress);
                        		} catch (Exception e) { }
                            	// cancel(true) may interrupt the running task. onCancelled and
                            	// finishTask then run in their own try, so if either throws, the
                            	// adapter refresh and queue restart below still happen.
                            	CopyOfFolderFragment.getUploadCallback(fragment).cancel(true);
                            	try {
                                	CopyOfFolderFragment.getUploadCallback(fragment).onCancelled();
                                	CopyOfFolderFragment.getUploadCallback(fragment).finishTask(CopyOfFolderFragment.getUploadCallback(fragment).taskResult);
                                } catch (Exception e) {
                            		e.printStackTrace();
                                }
                            }
                            if (fragment.uploadAdapter != null) {
                                fragment.uploadAdapter.notifyDataSetChanged();
                            }
                            // findLastPendingUpload returns a pair of index and status. Index -1
                            // means no upload is waiting or running, so all three saved upload
                            // positions are reset to -1.
                            int[] res2 = CopyOfFolderFragment.findLastPendingUpload(fragment);
                            int idxUploadWaitOrInProgress = res2[0];
                            int finishStatus = res2[1];
                            String note = "uploadStop=" + dataUploadStop + "|idxUploadWaitOrInProgress=" + idxUploadWaitOrInProgress + "|finishStatus=" + finishStatus + " && DOWNLOAD_INPROGRESS=0";
                            if (idxUploadWaitOrInProgress == -1) {
                            	CopyOfFolderFragment.saveUploadPositions(fragment, -1, -1, -1);
                            }
                        }
                        // The next upload is started whenever the position was in range, even if
                        // the entry there was null.
                        CopyOfFolderFragment.startUploadFor(fragment);
                    }
                }
                break;
            case 19:
                Bundle dataDeleteUpload = msg.getData();
                if (dataDeleteUpload != null) {
                    // Delete upload: the failure-password cache is read once, before the entry is
                    // removed.
                    int idxUploadDel = dataDeleteUpload.getInt("position");
                    String passwordUpload = CopyOfFolderFragment.getUploadFailurePassword(fragment);
                    if (fragment.uploadEntries != null && idxUploadDel < fragment.uploadEntries.size()) {
                        // Removing the entry shifts every later entry down by one index.
                        UploadEntity entityRemoved = (UploadEntity) fragment.uploadEntries.remove(idxUploadDel);
                        if (entityRemoved != null) {
                            String titleLog = entityRemoved.getTitleItem();
                            int positionLog = entityRemoved.getPosition();
                            int statusLog = entityRemoved.getUploadStatus();
                            // A removed entry with status 4 clears the saved positions and stores
                            // 5 as the third value.
                            if (entityRemoved.getUploadStatus() == 4) {
                            	CopyOfFolderFragment.saveUploadPositions(fragment, -1, -1, 5);
                            }
                            fragment.refreshUploadList(idxUploadDel);
                            
                            if (fragment.uploadAdapter != null) {
                                fragment.uploadAdapter.notifyDataSetChanged();
                            }
                            // The cache is a comma-separated string, and the title is wrapped in
                            // commas so only a whole entry matches. For example, cache ",a,b,"
                            // with title "b" matches ",b,", while title "a,b" would need ",a,b,"
                            // and is not a substring match of a shorter title.
                            if(passwordUpload.contains("," + entityRemoved.getTitleItem() + ",")) {
                            	CopyOfFolderFragment.removeUploadFailurePassword(fragment, entityRemoved.getTitleItem());
                            }
                        }
                    }
                }

                break;
            case 27:
                Bundle retryData = msg.getData();
                if(retryData != null) {
                    // Retry: the position and the "keep" value both default to 0 when missing.
                    // Only the upper bound of the position is checked before retryUpload is
                    // called.
                    int positionRetry = retryData.getInt("position");
                    int uploadKeeping = retryData.getInt("keep");
                    if(fragment.uploadEntries != null && positionRetry < fragment.uploadEntries.size()) {
                    	CopyOfFolderFragment.retryUpload(fragment, uploadKeeping, positionRetry);
                    }
                }
                break;
            case 28:
                Bundle dataDelete = msg.getData();
                // Delete download: removes the entry at the given position and then its files.
                int idxDel = dataDelete.getInt("position");
                if (fragment.downloadEntries != null && idxDel < fragment.downloadEntries.size()) {
                    DownloadEntity entityRemoved = (DownloadEntity) fragment.downloadEntries.remove(idxDel);
                    if (entityRemoved != null) {
                        // Download history is deleted only for entries whose status is 3 or 5.
                        if (3 == entityRemoved.getDownloadStatus()
                        		|| 5 == entityRemoved.getDownloadStatus()) {
                        	fragment.deleteDownloadHistory(entityRemoved.getTitleItem());
                        }
                        try {
                            // The paths are copied into a CopyOnWriteArrayList before the loop.
                            // Any exception, such as a null path list, is swallowed so the list
                            // refresh below still runs.
                            CopyOnWriteArrayList<String> downloadFilesDeletedTmp = new CopyOnWriteArrayList<>();
                            downloadFilesDeletedTmp.addAll(entityRemoved.getFilePaths());
                            for (String strTmp : downloadFilesDeletedTmp) {
                                File f = new File(strTmp);
                                if (f.exists()) {
                                    f.delete();
                                }
                            }
                        } catch (Exception e) {}
                        // The fragment's list is refreshed from the removed index before the
                        // adapter is told to redraw.
                        fragment.refreshDownloadList(idxDel);
                        
                        if (fragment.downloadAdapter != null) {
                            fragment.downloadAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            case 22:
                Bundle dataResume = msg.getData();
                if(dataResume != null) {
                    // Resume download: sets the new status on the entry, and status -1 also resets
                    // its percent to 0.
                    int idxResume = dataResume.getInt("position");
                    int statusResume = dataResume.getInt("newStatus");
                    if (fragment.downloadEntries != null && !fragment.downloadEntries.isEmpty()
                            && idxResume < fragment.downloadEntries.size()) {
                        DownloadEntity obj = (DownloadEntity) fragment.downloadEntries.get(idxResume);
                        obj.setDownloadStatus(statusResume);
                        if (statusResume == -1) {
                        	obj.setDownloadPercent(0);
                        }
                        fragment.downloadEntries.set(idxResume, obj);
                        if (fragment.downloadAdapter != null) {
                            fragment.downloadAdapter.notifyDataSetChanged();
                        }
                        // startDownloadFor runs after every accepted resume, whatever the new
                        // status.
                        CopyOfFolderFragment.startDownloadFor(fragment);
                    }
                }
                break;
            case 23:
                // Stop download: marks the entry with status 4 and cancels any running download
                // task.
                int position2 = msg.getData().getInt("position");
                if (fragment.downloadEntries != null && position2 < fragment.downloadEntries.size()) {
                    DownloadEntity obj = (DownloadEntity) fragment.downloadEntries.get(position2);
                    obj.setDownloadStatus(4);
                    fragment.downloadEntries.set(position2, obj);
                    
                    if (CopyOfFolderFragment.getDownloadCallback(fragment) != null) {
                    	try {
                    		// Posts code 60 through the fragment's handler; this handler turns
                    		// that code into the download-stop intent.
                    		Message msgInProgress = Message.obtain();
                    		msgInProgress.what = 60;
                    		fragment.mHandler.sendMessage(msgInProgress);
                    	} catch (Exception e) { }
                    	// onCancelled runs once before cancel(true) and again, with finishTask,
                    	// after it. Each call sits in its own try, so a throw in one does not skip
                    	// the others or the refresh below.
                    	try {
                        	CopyOfFolderFragment.getDownloadCallback(fragment).onCancelled();
                        } catch (Exception e) {
                    		e.printStackTrace();
                        }
                    	CopyOfFolderFragment.getDownloadCallback(fragment).cancel(true);
                    	try {
                    		CopyOfFolderFragment.getDownloadCallback(fragment).onCancelled();
                        	CopyOfFolderFragment.getDownloadCallback(fragment).finishTask(CopyOfFolderFragment.getDownloadCallback(fragment).taskResult);
                        } catch (Exception e) {
                    		e.printStackTrace();
                        }
                    }
                    if (fragment.downloadAdapter != null) {
                        fragment.downloadAdapter.notifyDataSetChanged();
                    }
                    // The next download is started after the stop, so the queue moves on to
                    // another entry.
                    CopyOfFolderFragment.startDownloadFor(fragment);
                }
                break;
            case 24:
                Bundle dataDeleteFailed = msg.getData();
                // The "addedNew" value selects between removing the entry and only marking it.
                int idxDelFailed = dataDeleteFailed.getInt("position");
                int addedNewPosDel = dataDeleteFailed.getInt("addedNew");
                String pwdFailedCache = CopyOfFolderFragment.getDownloadFailurePassword(fragment);
                if (fragment.downloadEntries != null && idxDelFailed < fragment.downloadEntries.size()) {
                    DownloadEntity obj = (DownloadEntity) fragment.downloadEntries.get(idxDelFailed);
                    String note = "111. Delete download item waiting...mDownloadEntityList.size()=" + fragment.downloadEntries.size()
                            + "|addedNewPosDel=" + addedNewPosDel
                            + "|getDownloadStatus()=" + (obj != null ? (Object) Integer.valueOf(obj.getDownloadStatus()) : "null");
                    // Items that are neither newly added nor finished/canceled are only marked, not removed
                    if (addedNewPosDel != 0 && (addedNewPosDel != 1 || obj == null
                            || obj.getDownloadStatus() != 3 && obj.getDownloadStatus() != 5)) {
                        if (obj != null) {
                            obj.setDownloadStatus(3);
                            if (fragment.downloadAdapter != null) {
                                fragment.downloadAdapter.notifyDataSetChanged();
                            }
                            // Even when the entry is kept, its title is removed from the
                            // failure-password cache, using the same whole-entry comma match.
                            if (pwdFailedCache.contains("," + obj.getTitleItem() + ",")) {
                                CopyOfFolderFragment.removeDownloadFailurePassword(fragment, obj.getTitleItem());
                            }
                        }
                        // Leaves the switch, so a marked entry skips the removal and file deletion
                        // below.
                        break;
                    }
                    DownloadEntity entityRemoved = (DownloadEntity) fragment.downloadEntries.remove(idxDelFailed);
                    if (entityRemoved != null) {
                        if (3 == entityRemoved.getDownloadStatus()
                                || 5 == entityRemoved.getDownloadStatus()) {
                            fragment.deleteDownloadHistory(entityRemoved.getTitleItem());
                        }
                        try {
                            CopyOnWriteArrayList<String> downloadFilesDeletedTmp = new CopyOnWriteArrayList<>();
                            downloadFilesDeletedTmp.addAll(entityRemoved.getFilePaths());
                            for (String strTmp : downloadFilesDeletedTmp) {
                                File f = new File(strTmp);
                                if (f.exists()) {
                                    f.delete();
                                }
                            }
                        } catch (Exception e) {}
                        // A removed entry with status 4 had an active task: the saved download
                        // positions are cleared with 5 as the third value and the running task is
                        // stopped.
                        if (entityRemoved.getDownloadStatus() == 4) {
                        	CopyOfFolderFragment.saveDownloadPositions(fragment, -1, -1, 5);
                            if (CopyOfFolderFragment.getDownloadCallback(fragment) != null) {
                                try {
                                	CopyOfFolderFragment.getDownloadCallback(fragment).stopTask();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        fragment.refreshDownloadList(idxDelFailed);
                        
                        if (fragment.downloadAdapter != null) {
                            fragment.downloadAdapter.notifyDataSetChanged();
                        }
                        if(pwdFailedCache.contains("," + entityRemoved.getTitleItem() + ",")) {
                        	CopyOfFolderFragment.removeDownloadFailurePassword(fragment, entityRemoved.getTitleItem());
                        }
                    } 
                }
                break;
            case 54:
                Bundle dataSelectedFiles = msg.getData();
                if (dataSelectedFiles != null) {
                    // The Bundle key is itself a string resource. Only a non-empty list of paths
                    // is passed on to the fragment.
                    ArrayList<String> selectedFiles = dataSelectedFiles.getStringArrayList(fragment.mActivity.getString(2131493070));
                    selectedFiles.size();
                    if (!selectedFiles.isEmpty()) {
                        CopyOfFolderFragment.addSelectedFiles(fragment, selectedFiles);
                    }
                }
                break;
            case 55:
                // Runs a RefreshTask for the fragment with no second argument and no parameters.
                new RefreshTask(fragment, null).execute(new Void[0]);
                break;
            case 56:
                Bundle bselall = msg.getData();
                if (bselall != null) {
                    // Stores the selected count, then compares it with the download list size,
                    // which counts as 0 when the list is null.
                    CopyOfFolderFragment.setSelectedPosition(fragment, bselall.getInt("numberSelected"));
                    i = 0;
                    if (fragment.downloadEntries != null) {
                        i = fragment.downloadEntries.size();
                    }
                    // A count of 0 or a count equal to the list size shows one fixed label; any
                    // other count is formatted into a second label. For example, with 5 entries, 2
                    // selected shows the formatted label, while 5 selected shows the same label as
                    // 0.
                    if (CopyOfFolderFragment.getSelectedPosition(fragment) == 0 || CopyOfFolderFragment.getSelectedPosition(fragment) == i) {
                    	fragment.placeholderLabel.setText(fragment.mActivity.getString(2131493061));
                    } else {
                    	fragment.placeholderLabel.setText(String.format(fragment.mActivity.getString(2131493062), CopyOfFolderFragment.getSelectedPosition(fragment)));
                    }
                }
                break;
            case 57:
            	// Shows a centered wait dialog built from two string resources, with 3 as its last
            	// argument. Code 58 below closes it.
            	fragment.onWait(fragment.mActivity.getString(2131493292), fragment.mActivity.getString(2131493347), Gravity.CENTER, 3);
                break;
            case 58:
            	fragment.popWait();
                break;
            case 59:
                // Codes 59 to 64 each replace the activity's intent with one action string.
                // setIntent only changes what getIntent returns later; it starts nothing.
                Intent intentDownloadInPrg = new Intent("red.shc.DOWNLOAD.INPROGRESS.ACTION");
                fragment.mActivity.setIntent(intentDownloadInPrg);
                break;
            case 60:
                Intent intentDownloadStop = new Intent("red.shc.DOWNLOAD.STOP.ACTION");
                fragment.mActivity.setIntent(intentDownloadStop);
                break;
            case 61:
                Intent intentDownloadFinished = new Intent("red.shc.DOWNLOAD.FINISHED.ACTION");
                fragment.mActivity.setIntent(intentDownloadFinished);
                break;
            case 62:
                Intent intent = new Intent("red.shc.UPLOAD.INPROGRESS.ACTION");
                fragment.mActivity.setIntent(intent);
                break;
            case 63:
                Intent intentStop = new Intent("red.shc.UPLOAD.STOP.ACTION");
                fragment.mActivity.setIntent(intentStop);
                break;
            case 64:
                Intent intent2 = new Intent("red.shc.UPLOAD.FINISHED.ACTION");
                fragment.mActivity.setIntent(intent2);
                break;
            case 74:
                Bundle dataShareFolderLink = msg.getData();
                if(dataShareFolderLink != null) {
                    // The link is shared only when a "password" key exists; a key that holds null
                    // still passes its null on.
                    if(dataShareFolderLink.containsKey("password")) {
                        String folderLinkPassword = dataShareFolderLink.getString("password");
                        CopyOfFolderFragment.shareFolderLink(fragment, folderLinkPassword);
                    }
                }
                break;
            case 75:
                Bundle dataCopyFile = msg.getData();
                if(dataCopyFile != null) {
                    if(dataCopyFile.containsKey("downloadItem")) {
                        DownloadEntity downloadItem = (DownloadEntity) dataCopyFile.getParcelable("downloadItem");
                        // Starts a FileCopyTask for the download entity taken from the Bundle.
                        new FileCopyTask(fragment, downloadItem).execute(new Void[0]);    
                    }
                }
                break;
            case 76:
                Bundle dataShowProgressFileCopy = msg.getData();
                if(dataShowProgressFileCopy != null) {
                    if(dataShowProgressFileCopy.containsKey("downloadItem")) {
                        DownloadEntity downloadItem = (DownloadEntity) dataShowProgressFileCopy.getParcelable("downloadItem");
                        // Code 76 opens the progress dialog for a download item, and code 77 below
                        // dismisses it if one exists.
                        CopyOfFolderFragment.showDownloadProgressDialog(fragment, downloadItem);
                    }
                }
                break;
            case 77:
                if(CopyOfFolderFragment.getProgressDialog(fragment) != null) {
                	CopyOfFolderFragment.getProgressDialog(fragment).dismiss();
                }
                break;
            case 78:
                Bundle showDownloadItemOptionsDialog = msg.getData();
                if(showDownloadItemOptionsDialog != null) {
                    // When a Bundle holds both keys, the download item wins and the upload item is
                    // ignored.
                    if(showDownloadItemOptionsDialog.containsKey("downloadItem") || showDownloadItemOptionsDialog.containsKey("uploadItem")) {
                        if(showDownloadItemOptionsDialog.containsKey("downloadItem")) {
                            DownloadEntity downloadItemDialog = (DownloadEntity) showDownloadItemOptionsDialog.getParcelable("downloadItem");
                            CopyOfFolderFragment.showItemOptionsDialog(fragment, downloadItemDialog, null);    
                        } else if(showDownloadItemOptionsDialog.containsKey("uploadItem")) {
                            UploadEntity uploadItemDialog = (UploadEntity) showDownloadItemOptionsDialog.getParcelable("uploadItem");
                            CopyOfFolderFragment.showItemOptionsDialog(fragment, null, uploadItemDialog);
                        }
                        
                    }
                }
                break;
            case 79:
                Bundle downloadStatusData = msg.getData();
                // All three keys must be present, or the report is ignored. The bar shows the
                // percent and the text shows saved over total; for example, 3 of 10 files is
                // formatted as "3/10" into a string resource.
                if(downloadStatusData.containsKey("percent") && downloadStatusData.containsKey("totalFile")
                        && downloadStatusData.containsKey("totalFileSavedAndScanned")) {
                    int percentDownload = downloadStatusData.getInt("percent");
                    int totalFileDownload = downloadStatusData.getInt("totalFile");
                    int totalFileDownload2 = downloadStatusData.getInt("totalFileSavedAndScanned");
                    if(CopyOfFolderFragment.getDialogProgressBar(fragment) != null) {
                    	CopyOfFolderFragment.getDialogProgressBar(fragment).setProgress(percentDownload);
                    }
                    if(CopyOfFolderFragment.getDialogProgressText(fragment) != null) {
                    	CopyOfFolderFragment.getDialogProgressText(fragment).setText(String.format(fragment.mActivity.getString(2131493493), totalFileDownload2 + "/" + totalFileDownload));
                    }
                }
                
                break;
        }
    }
}
