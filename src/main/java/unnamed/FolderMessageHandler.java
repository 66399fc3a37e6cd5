/*
 * Dispatches messages for a folder screen, editing the fragment's upload and download entry lists
 * by position and then telling the matching adapter to redraw. Most cases read a "position" from
 * the message bundle, check it against the list size, update or remove that entry, and for stop
 * and delete cases also cancel the fragment's running listener and ask the fragment to resume or
 * start further transfers. Stop cases post an action message through the fragment's mHandler, and
 * the *_ACTION cases turn such messages into an Intent set on the activity. The handler keeps no
 * state of its own beyond the fragment reference.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import red.shc.AppConstant;
import red.shc.BaseFragment;
import red.shc.FolderFragment;
import red.shc.adapter.UploadAdapter;
import red.shc.model.DownloadEntity;
import red.shc.model.UploadEntity;

public class FolderMessageHandler extends Handler {

	/**
	 * Every case reads and writes this fragment's lists, adapters and views, so all list state is
	 * shared with the fragment and its other callers.
	 */
	public final FolderFragment folderFragment;

	public FolderMessageHandler(FolderFragment folderFragment) {
		this.folderFragment = folderFragment;
	}

	@Override
	public synchronized void handleMessage(final Message msg) {
		final int what = msg.what;
		switch (what) {
		case AppConstant.UPLOADED_DELETE: {
			Bundle bundle = msg.getData();
			if (null != bundle) {
				int positionKeep = bundle.getInt("position");
				int keep = bundle.getInt("keep");
				// Only the upper bound is checked: position 3 with 3 entries is dropped, while
				// position 2 passes the "keep" value on to the upload action.
				if (null != folderFragment.uploadEntries && positionKeep < folderFragment.uploadEntries.size()) {
					FolderFragment.callUploadAction(folderFragment, keep, positionKeep);
				}
			}
			break;
		}
		case AppConstant.DOWNLOADED_DELETE: {
			int posItem = msg.getData().getInt("position");
			if (null != folderFragment.downloadEntries && posItem < folderFragment.downloadEntries.size()) {
				// The entry is removed first so the list no longer holds it, then its history and
				// files are cleaned up from the removed object.
				DownloadEntity temp = folderFragment.downloadEntries.remove(posItem);
				if (null != temp) {
					// Only entries whose status is 3 or 5 have their download history deleted by
					// title; every other status skips this step.
					if (3 == temp.getDownloadStatus() || 5 == temp.getDownloadStatus()) {
						folderFragment.deleteDownloadHistory(temp.getTitleItem());
					}
					try {
						// The paths are copied into a CopyOnWriteArrayList and the loop walks that
						// copy; any exception, including one from a null path list, is swallowed
						// and the progress update still runs.
						CopyOnWriteArrayList<String> lst = new CopyOnWriteArrayList<String>();
						lst.addAll(temp.getFilePaths());
						for (String item : lst) {
							File fileCB = new File(item);
							if (fileCB.exists()) {
								fileCB.delete();
							}
						}
					} catch (Exception ignored) {
					}
					// Progress is updated with the removed index after removal, so the entries
					// that followed have already moved down by one.
					folderFragment.updateDownloadProgress(posItem);
					if (folderFragment.downloadAdapter != null) {
						folderFragment.downloadAdapter.notifyDataSetChanged();
					}
				}
			}
			break;
		}
		// Inserts the parceled upload entry at the head of the list, creating the list and adapter
		// only if they are missing, then scrolls the list view to the top so the new first row is
		// shown.
		case 15: {
			UploadEntity uploadEntityTmp = msg.getData().getParcelable("uploadEntity");
			if (null != uploadEntityTmp) {
				if (folderFragment.uploadEntries == null) {
					folderFragment.uploadEntries = new ArrayList<>();
				}
				folderFragment.uploadEntries.add(0, uploadEntityTmp);
				if (folderFragment.uploadAdapter == null){
					folderFragment.uploadAdapter = new UploadAdapter(folderFragment.mActivity, folderFragment.mHandler, folderFragment.uploadEntries);
				}
				folderFragment.uploadAdapter.notifyDataSetChanged();
				if (FolderFragment.accessUploadListView(folderFragment) != null) {
					FolderFragment.accessUploadListView(folderFragment).setSelection(0);
				}
			}
			break;
		}
		case AppConstant.UPLOAD_START: {
			Bundle bundle = msg.getData();
			int positionDelUpload = bundle.getInt("position");
			// reload is true only when "click" is present and set to true; a message without that
			// key just saves positions.
			boolean reload = (bundle.containsKey("click") && bundle.getBoolean("click"));
			// Precondition: the position map must hold an Integer under this key, because a
			// missing value fails when the cast result is unboxed.
			int newPosChanged = (Integer) FolderFragment.accessUploadPositionInfo(folderFragment).get("upload_new_position_changed");
			FolderFragment.accessSaveUploadPositions(folderFragment, newPosChanged, positionDelUpload, 0);
			if (reload) {
				folderFragment.uploadAsync(positionDelUpload);
			}
			break;
		}
		case AppConstant.UPLOAD_STOP: {
			Bundle bundle = msg.getData();
			if (null != bundle) {
				int positionDwUp = bundle.getInt("position");
				if (null != folderFragment.uploadEntries && positionDwUp < folderFragment.uploadEntries.size()) {
					UploadEntity uploadEntity = folderFragment.uploadEntries.get(positionDwUp);
					if (null != uploadEntity) {
						// Status 4 is written before the listener is cancelled, so the adapter
						// refresh below already shows the new status.
						uploadEntity.setUploadStatus(4);
						folderFragment.uploadEntries.set(positionDwUp, uploadEntity);
						if (FolderFragment.accessUploadListener(folderFragment) != null) {
							try {
								// The stop-action message goes out before cancelling; if sending
								// fails the exception is ignored and the cancel still happens.
								Message message = Message.obtain();
								message.what = AppConstant.UPLOAD_STOP_ACTION;
								folderFragment.mHandler.sendMessage(message);
							} catch (Exception ignored) {
							}
							// cancel(true) is requested first, then onCancelled is invoked
							// directly; an exception from onCancelled is printed and does not
							// block the adapter refresh.
							FolderFragment.accessUploadListener(folderFragment).cancel(true);
							try {
								FolderFragment.accessUploadListener(folderFragment).onCancelled();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						if (folderFragment.uploadAdapter != null) {
							folderFragment.uploadAdapter.notifyDataSetChanged();
						}
						// Element 0 of the returned array is the index used to decide whether the
						// saved upload positions are reset.
						int[] returnMat = FolderFragment.findLastUploadToStart(folderFragment);
						int idxUploadWaitOrInProgress = returnMat[0];

						// When findLastUploadToStart reports -1, no upload is waiting or
						// running, so all saved positions are reset.
						if (idxUploadWaitOrInProgress == -1) {
							FolderFragment.accessSaveUploadPositions(folderFragment, -1, -1, -1);
						}
					}
					// resumeUpload runs whenever the position was in range, even when the stored
					// entry was null and nothing was stopped.
					FolderFragment.resumeUpload(folderFragment);
				}
			}
			break;
		}
		case AppConstant.UPLOAD_DELETE: {
			Bundle bundle = msg.getData();
			if (null != bundle) {
				int positionDelUpload = bundle.getInt("position");
				// The failure-password string is read before removal and matched below as a
				// comma-wrapped list, so a title matches only with commas on both sides, e.g.
				// ",a.txt," inside ",a.txt,b.txt,".
				String strFilesTemp = FolderFragment.getUploadFailurePassword(folderFragment);
				if (null != folderFragment.uploadEntries && positionDelUpload < folderFragment.uploadEntries.size()) {
					UploadEntity uploadEntityTmp = folderFragment.uploadEntries.remove(positionDelUpload);
					if (null != uploadEntityTmp) {
						// Only a removed entry whose status is 4 resets the saved upload positions
						// to -1, -1 with 5 as the third value.
						if (uploadEntityTmp.getUploadStatus() == 4) {
							FolderFragment.accessSaveUploadPositions(folderFragment, -1, -1, 5);
						}
						// Progress is updated with the removed index after removal, as in the
						// download delete cases.
						folderFragment.updateUploadProgress(positionDelUpload);
						if (folderFragment.uploadAdapter != null) {
							folderFragment.uploadAdapter.notifyDataSetChanged();
						}
						if (strFilesTemp.contains("," + uploadEntityTmp.getTitleItem() + ",")) {
							FolderFragment.removeUploadFailurePassword(folderFragment, uploadEntityTmp.getTitleItem());
						}
					}
				}
			}
			break;
		}
		case AppConstant.DOWNLOAD_STATUS_CHANGED: {
			Bundle bundle = msg.getData();
			if (null != bundle) {
				int positionDwUp = bundle.getInt("position");
				int newStatus = bundle.getInt("newStatus");
				if (null != folderFragment.downloadEntries && !folderFragment.downloadEntries.isEmpty()
						&& positionDwUp < folderFragment.downloadEntries.size()) {
					DownloadEntity downloadEntity = folderFragment.downloadEntries.get(positionDwUp);
					downloadEntity.setDownloadStatus(newStatus);
					// Status -1 also resets the percent to 0, so the row's progress starts from
					// zero again.
					if (newStatus == -1) {
						downloadEntity.setDownloadPercent(0);
					}
					folderFragment.downloadEntries.set(positionDwUp, downloadEntity);
					if (folderFragment.downloadAdapter != null) {
						folderFragment.downloadAdapter.notifyDataSetChanged();
					}
					// startDownloadIfNeeded runs after every in-range status change, not only for
					// particular status values.
					FolderFragment.startDownloadIfNeeded(folderFragment);
				}
			}
			break;
		}
		case AppConstant.DOWNLOAD_STOP: {
			int positionDwUp = msg.getData().getInt("position");
			if (null != folderFragment.downloadEntries && positionDwUp < folderFragment.downloadEntries.size()) {
				DownloadEntity temp = folderFragment.downloadEntries.get(positionDwUp);
				// The status and adapter refresh happen even when no listener exists; only the
				// message and cancel steps depend on one.
				temp.setDownloadStatus(4);
				folderFragment.downloadEntries.set(positionDwUp, temp);
				// The message send and both onCancelled calls are wrapped separately, so their
				// failures do not stop the adapter refresh and the download check below;
				// cancel(true) is not wrapped.
				if(FolderFragment.accessDownloadListener(folderFragment) != null) {
					try {
						Message message = Message.obtain();
						message.what = AppConstant.DOWNLOAD_STOP_ACTION;
						folderFragment.mHandler.sendMessage(message);
					} catch (Exception ignored) {
					}
					try {
						FolderFragment.accessDownloadListener(folderFragment).onCancelled();
					} catch (Exception e) {
						e.printStackTrace();
					}
					FolderFragment.accessDownloadListener(folderFragment).cancel(true);
					try {
						FolderFragment.accessDownloadListener(folderFragment).onCancelled();
					}catch (Exception e){
						e.printStackTrace();
					}
				}

				if (null != this.folderFragment.downloadAdapter) {
					folderFragment.downloadAdapter.notifyDataSetChanged();
				}

				FolderFragment.startDownloadIfNeeded(folderFragment);
			}
			break;
		}
		case AppConstant.DOWNLOAD_DELETE: {
			Bundle args = msg.getData();
			final int positionItemCancelDownload = args.getInt("position");
			int addedNewPosDel = args.getInt("addedNew");
			String strFilesTemp = FolderFragment.getDownloadFailurePassword(folderFragment);
			if (null != folderFragment.downloadEntries && positionItemCancelDownload < folderFragment.downloadEntries.size()) {
				DownloadEntity temp = folderFragment.downloadEntries.get(positionItemCancelDownload);
				// With addedNew 0 the entry is always removed; with addedNew 1 it is removed only
				// when its status is 3 or 5. Any other case, e.g. addedNew 1 with status 4 or
				// addedNew 2, keeps the row and goes to the else branch.
				if ((addedNewPosDel == 0) || (addedNewPosDel == 1 && temp != null
						&& (temp.getDownloadStatus() == 3 ||
								temp.getDownloadStatus() == 5))) {
					// remove returns the element that was just read, so temp is still the same
					// entry, now taken out of the list.
					temp = folderFragment.downloadEntries.remove(positionItemCancelDownload);
					if (null != temp) {
						if (3 == temp.getDownloadStatus() || 5 == temp.getDownloadStatus()) {
							folderFragment.deleteDownloadHistory(temp.getTitleItem());
						}
						try {
							CopyOnWriteArrayList<String> lst = new CopyOnWriteArrayList<String>();
							lst.addAll(temp.getFilePaths());
							for (String item : lst) {
								File fileCB = new File(item);
								if (fileCB.exists()) {
									fileCB.delete();
								}
							}
						} catch (Exception ignored) {
						}
						// A removed entry still at status 4 resets the saved download positions
						// with 5 as the third value and asks the listener, if any, to cancel its
						// download.
						if (temp.getDownloadStatus() == 4) {
							FolderFragment.accessSaveDownloadPositions(folderFragment,-1, -1, 5);
							if(FolderFragment.accessDownloadListener(folderFragment) != null) {
								try {
									FolderFragment.accessDownloadListener(folderFragment).cancelDownload();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
						folderFragment.updateDownloadProgress(positionItemCancelDownload);
						if (folderFragment.downloadAdapter != null) {
							folderFragment.downloadAdapter.notifyDataSetChanged();
						}
						// The same comma-wrapped title match as in the upload delete case decides
						// whether the stored failure password is removed.
						if (strFilesTemp.contains("," + temp.getTitleItem() + ",")) {
							FolderFragment.removeDownloadFailurePassword(folderFragment, temp.getTitleItem());
						}
					}
				} else {
					// On this path the row stays in the list with status 3; no files or history
					// are deleted, only its failure password may be removed.
					if (temp != null) {
						temp.setDownloadStatus(3);

						if (null != this.folderFragment.downloadAdapter) {
							folderFragment.downloadAdapter.notifyDataSetChanged();
						}

						if (strFilesTemp.contains("," + temp.getTitleItem() + ",")) {
							FolderFragment.removeDownloadFailurePassword(folderFragment, temp.getTitleItem());
						}
					}
				}
			}
			break;
		}
		case AppConstant.CONFIRM_DOWNLOAD_HAS_NEW: {
			Bundle bundle = msg.getData();
			if (null != bundle) {
				int positionToEdit = bundle.getInt("position");
				DownloadEntity downloadEntity = bundle.getParcelable("downloadEntity");
				// The position only gates the dialog; the entity handed to confirmNewDownload
				// comes from the bundle, not from downloadEntries.
				if (null != folderFragment.downloadEntries && !folderFragment.downloadEntries.isEmpty() && positionToEdit < folderFragment.downloadEntries.size()) {
					folderFragment.confirmNewDownload(folderFragment.mActivity, folderFragment.mActivity.getString(2131493292),
							folderFragment.mActivity.getString(2131493029),
							folderFragment.mActivity.getString(2131493297),
							folderFragment.mActivity.getString(2131492964),
							Gravity.CENTER, Gravity.CENTER, downloadEntity);
				}
			}
			break;
		}
		case AppConstant.UPLOAD_STATUS_CHANGED:
			// The whole case is wrapped so any exception is printed instead of escaping
			// handleMessage.
			try {
				Bundle bundle = msg.getData();
				if (null != bundle) {
					int positionUpload = bundle.getInt("position");
					int newStatus = bundle.getInt("newStatus");
					if (null != folderFragment.uploadEntries && !folderFragment.uploadEntries.isEmpty() && positionUpload < folderFragment.uploadEntries.size()) {
						UploadEntity uploadEntityTmp = folderFragment.uploadEntries.get(positionUpload);
						if (null != uploadEntityTmp) {
							uploadEntityTmp.setUploadStatus(newStatus);
							// Status -1 resets the percent and calls resumeUpload before the entry
							// is written back and the adapter refreshed.
							if (newStatus == -1) {
								uploadEntityTmp.setUploadPercent(0);
								FolderFragment.resumeUpload(folderFragment);
							}
							folderFragment.uploadEntries.set(positionUpload, uploadEntityTmp);
							if (folderFragment.uploadAdapter != null) {
								folderFragment.uploadAdapter.notifyDataSetChanged();
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 41:
			try {
				Bundle bundle = msg.getData();
				int percentProgress = bundle.getInt("percent");
				int positionUpload = bundle.getInt("upload_pos");
				if (folderFragment.uploadProgressBar != null) {
					// The progress bar is updated on the UI thread with the raw percent, whatever
					// the entry's status.
					folderFragment.mActivity.runOnUiThread(new ProgressUiUpdate(this, percentProgress));
				}
				if (null != folderFragment.uploadEntries && !folderFragment.uploadEntries.isEmpty() && folderFragment.uploadEntries.size() > positionUpload) {
					UploadEntity temp = folderFragment.uploadEntries.get(positionUpload);
					// The stored percent changes only while the entry's status is 0, so entries in
					// any other state keep their last value.
					if (null != temp && temp.getUploadStatus() == 0) {
						temp.setUploadPercent(percentProgress);
						folderFragment.uploadEntries.set(positionUpload, temp);
					}
				}
				if (folderFragment.uploadAdapter != null) {
					folderFragment.uploadAdapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 1983:
			// Load the info of the current tab, then the folder info
			if(FolderFragment.accessTabType(folderFragment) == AppConstant.UPLOAD_REQUEST) {
				FolderFragment.fetchDownloadInfo(folderFragment);
			} else if (FolderFragment.accessTabType(folderFragment) == AppConstant.DOWNLOAD_REQUEST) {
				FolderFragment.fetchUploadInfo(folderFragment);
			}
			FolderFragment.fetchFolderInfo(folderFragment);
			break;
		case AppConstant.RESOLVE_DNS_CHECK:
			folderFragment.dnsOkay = false;
			new BaseFragment.ResolveDnsCheck(folderFragment, folderFragment.mHandler).start();
			break;
		case AppConstant.UPLOAD_NITOFY_DATA_CHANGED: {
			Bundle arguments = folderFragment.getArguments();
			if (null != arguments) {
				UploadEntity uploadEntityTmp = arguments.getParcelable("uploadEntity");
				if (null != uploadEntityTmp) {
					// Unlike case 15, the entity comes from the fragment's arguments, not the
					// message, and the list is cleared so it holds only that entry; the list and
					// adapter must already exist.
					folderFragment.uploadEntries.clear();
					folderFragment.uploadEntries.add(0, uploadEntityTmp);
					folderFragment.uploadAdapter.notifyDataSetChanged();
					if (FolderFragment.accessUploadListView(folderFragment) != null) {
						FolderFragment.accessUploadListView(folderFragment).invalidateViews();
						FolderFragment.accessUploadListView(folderFragment).refreshDrawableState();
						FolderFragment.accessUploadListView(folderFragment).setSelection(0);
					}
				}
			}
			break;
		}
		case AppConstant.DELETE_LOCAL_FILE_AGREE:
			new FolderRefreshTask(folderFragment, null).execute();
			break;
		case AppConstant.NUMBER_ITEM_SELECTED: {
			Bundle args = msg.getData();
			if (null != args) {
				FolderFragment.accessSetSelectedPosition(folderFragment, args.getInt("numberSelected"));
				int selectedSize = folderFragment.downloadEntries != null ? folderFragment.downloadEntries.size() : 0;
				// A count of 0, or one equal to the number of download entries, shows a fixed
				// text; any count in between is formatted into the other text, e.g. 2 of 5
				// selected shows it with 2.
				if (FolderFragment.accessSelectedPosition(folderFragment) == 0 || FolderFragment.accessSelectedPosition(folderFragment) == selectedSize) {
					folderFragment.emptyStateText.setText(folderFragment.mActivity.getString(2131493061));
				} else {
					folderFragment.emptyStateText.setText(String.format(folderFragment.mActivity.getString(2131493062), FolderFragment.accessSelectedPosition(folderFragment)));
				}
			}
			break;
		}
		case AppConstant.DELETE_LOCAL_FILE: {
			Bundle args = msg.getData();
			if (null != args) {
				ArrayList<String> fileList = args.getStringArrayList(folderFragment.mActivity.getString(2131493070));
				// Only non-empty lists are passed on; a missing list throws NullPointerException
				// at the isEmpty call.
				if (!fileList.isEmpty()) {
					FolderFragment.deleteFiles(folderFragment, fileList);
				}
			}
			break;
		}
		case AppConstant.SAVING_FILE_INPROGRESS_ACTION: {
			Bundle data = msg.getData();
			// All three keys must be present or nothing is updated; the text is given
			// "saved/total", e.g. 3 saved of 10 files gives "3/10".
			if (data.containsKey("percent") && data.containsKey("totalFile") && data.containsKey("totalFileSavedAndScanned")) {
				int percent = data.getInt("percent");
				int totalFile = data.getInt("totalFile");
				int totalFileSavedAndScanned = data.getInt("totalFileSavedAndScanned");
				if (FolderFragment.accessDialogProgressBar(folderFragment) != null)
					FolderFragment.accessDialogProgressBar(folderFragment).setProgress(percent);
				if (FolderFragment.accessDialogTextView(folderFragment) != null)
					FolderFragment.accessDialogTextView(folderFragment).setText(String.format(folderFragment.mActivity.getString(2131493493), totalFileSavedAndScanned + "/" + totalFile));
			}
			break;
		}
		case AppConstant.SHOW_PROGRESSBAR_DIALOG: {
			Bundle bundle = msg.getData();
			// The progress dialog is shown only when the bundle carries a "downloadItem" entity.
			if (null != bundle && bundle.containsKey("downloadItem")) {
				DownloadEntity downloadEntity = bundle.getParcelable("downloadItem");
				FolderFragment.showProgressDialog(folderFragment, downloadEntity);
			}
			break;
		}
		case AppConstant.DIMISS_PROGRESSBAR_DIALOG:
			if (FolderFragment.accessProgressDialog(folderFragment) != null) {
				FolderFragment.accessProgressDialog(folderFragment).dismiss();
			}
			break;
		case AppConstant.SAVE_ALL_FILE: {
			Bundle bundle = msg.getData();
			if (null != bundle && bundle.containsKey("downloadItem")) {
				DownloadEntity downloadEntity = bundle.getParcelable("downloadItem");
				// A new DownloadItemTask is started for each such message; nothing here stops a
				// second one for the same item.
				new DownloadItemTask(folderFragment, downloadEntity).execute();
			}
			break;
		}
		case AppConstant.SHARE_LINK: {
			Bundle bundle = msg.getData();
			if (null != bundle && bundle.containsKey("password")) {
				String passwordText = bundle.getString("password");
				FolderFragment.shareText(folderFragment, passwordText);
			}
			break;
		}
		case AppConstant.SHOW_OPTION_OF_FOLDER: {
			Bundle bundle = msg.getData();
			// When both keys are present, "downloadItem" wins; the dialog gets null for whichever
			// entity was not supplied.
			if (null != bundle && (bundle.containsKey("downloadItem") || bundle.containsKey("uploadItem"))) {
				if (bundle.containsKey("downloadItem")) {
					DownloadEntity downloadEntity = bundle.getParcelable("downloadItem");
					FolderFragment.showItemActionDialog(folderFragment, downloadEntity, null);
				} else if (bundle.containsKey("uploadItem")) {
					UploadEntity uploadEntity = bundle.getParcelable("uploadItem");
					FolderFragment.showItemActionDialog(folderFragment, null, uploadEntity);
				}
			}
			break;
		}
		case AppConstant.SHOW_DIALOG:
			folderFragment.onWait(folderFragment.mActivity.getString(2131493292), folderFragment.mActivity.getString(2131493347), Gravity.CENTER, 3);
			break;
		case AppConstant.DIMISS_DIALOG:
			folderFragment.popWait();
			break;
		case AppConstant.DOWNLOAD_INPROGRESS_ACTION:
			// The *_ACTION cases only replace the activity's intent with one carrying a fixed
			// action string; nothing is broadcast or started here.
			Intent intentdf = new Intent("red.shc.DOWNLOAD.INPROGRESS.ACTION");
			folderFragment.mActivity.setIntent(intentdf);
			break;
		case AppConstant.DOWNLOAD_STOP_ACTION:
			Intent intentdf1 = new Intent("red.shc.DOWNLOAD.STOP.ACTION");
			folderFragment.mActivity.setIntent(intentdf1);
			break;
		case AppConstant.DOWNLOAD_FINISHED_ACTION:
			Intent intentdf2 = new Intent("red.shc.DOWNLOAD.FINISHED.ACTION");
			folderFragment.mActivity.setIntent(intentdf2);
			break;
		case AppConstant.UPLOAD_INPROGRESS_ACTION:
			Intent intentdf3 = new Intent("red.shc.UPLOAD.INPROGRESS.ACTION");
			folderFragment.mActivity.setIntent(intentdf3);
			break;
		case AppConstant.UPLOAD_STOP_ACTION:
			Intent intentdf4 = new Intent("red.shc.UPLOAD.STOP.ACTION");
			folderFragment.mActivity.setIntent(intentdf4);
			break;
		case AppConstant.UPLOAD_FINISHED_ACTION:
			Intent intentdf5 = new Intent("red.shc.UPLOAD.FINISHED.ACTION");
			folderFragment.mActivity.setIntent(intentdf5);
			break;
		// Any other what value is ignored without side effects.
		default:
			break;
		}
	}
}
