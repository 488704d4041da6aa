/*
 * Base fragment that turns network failure codes into dialogs, logout, navigation or app
 * restart/close, and relays app-internal login and scrap broadcasts to overridable hooks. onCreate
 * registers a receiver on the application context, and onDestroy unregisters it, so the receiver
 * only lives between those two callbacks. The receiver reads each broadcast's extras and calls
 * onLogInStateChanged, onScrapGuin, onScrapProject, onScrapRemoves or onScrapProjectRemoves, all
 * empty here for subclasses to override. mIsRun, the back flag and the two ID strings are plain
 * state that subclasses and callers read or set.
 */
package com.aldarix.gamejob.commonframe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.aldarix.gamejob.config.CODES.BroadcastCode;
import com.aldarix.gamejob.config.CODES.IntentExtra;
import com.aldarix.gamejob.config.Config;
import com.aldarix.gamejob.config.Login;
import com.aldarix.gamejob.lib.dialog.JKDialogHelper;
import com.aldarix.gamejob.lib.manager.ActivityStackManager;
import com.aldarix.gamejob.lib.network.jkinterface.MashUpCallback;
import com.aldarix.gamejob.managers.NavigationManager;

public class Frg_Common extends Fragment implements MashUpCallback {

	/**
	 * Both IDs start as "" rather than null, so getters return an empty string until a setter is
	 * called.
	 */
	protected String mCurrentID = "";
	protected String mCurrentParentID = "";

	/**
	 * Set true in onCreate and false in onDestroy before the receiver goes away, so a subclass can
	 * check it to skip work after the fragment is destroyed.
	 */
	protected boolean mIsRun = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Registration needs getActivity() to be non-null here, because the receiver is attached
		// to the activity's application context.
		mIsRun = true;
		registerReceiver();
	}

	@Override
	public void onDestroy() {
		// The flag is cleared before unregistering so anything still checking it during teardown
		// already sees the fragment as stopped.
		mIsRun = false;
		unregisterReceiver();
		super.onDestroy();
	}

	/**
	 * A container of height 56 is shown with height 0 in phone mode, and in tablet mode keeps 56
	 * (adding 0 leaves it unchanged) but loses its padding; below API 21 nothing is touched.
	 */
	protected void setStatusBarActionBarTypeAndroidVersion(View actionBarContainer, boolean isTabletMode){
		// API 단위 처리
		if(Build.VERSION.SDK_INT >= 21) {
			// getLayoutParams is null for a view without a parent or explicit params, so the
			// container must already be laid out in a hierarchy.
			ViewGroup.LayoutParams params = actionBarContainer.getLayoutParams();

			if (!isTabletMode) {
				actionBarContainer.setVisibility(View.VISIBLE);
				params.height = 0;
			} else {
				params.height += 0;
				actionBarContainer.setPadding(0, 0, 0, 0);
			}
			// Reassigning the same params object is what makes the view request a new layout with
			// the changed height.
			actionBarContainer.setLayoutParams(params);
		}
	}

	/**
	 * Empty by default; subclasses override it to handle results of their own requests.
	 */
	@Override
	public void onMashUpCallbackSuccess(int nRequestCode, String jsonObject, Object data) {

	}

	/**
	 * nRequestCode is not used, so every request gets the same handling for a given nErrorCode,
	 * and a code without a case here does nothing.
	 */
	@Override
	public void onMashUpCallbackFail(int nRequestCode, final int nErrorCode, final String errorMessage) {

		if (getActivity() == null)
			return;

		// Result codes reported by the server
		switch (nErrorCode) {
			// Plain alert whose OK button only closes it; exceptions from building or showing the
			// dialog are swallowed.
			case 0 :
				try {
					if(getActivity()!=null && !getActivity().isFinishing()) {
						JKDialogHelper.newInstance(getActivity()).alert(errorMessage, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								dialogInterface.dismiss();
							}
						});
					}
				}catch (Exception e){

				}
				break;
			// The OK button opens the market page for this app's own package, ignores a failure to
			// start it, and then finishes the app either way.
			case 3:
				if(getActivity()!=null && !getActivity().isFinishing()) {
					JKDialogHelper.newInstance(getActivity()).alert(errorMessage, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							Intent marketIntent = new Intent(Intent.ACTION_VIEW);
							marketIntent.setData(Uri.parse("market://details?id="+ getActivity().getPackageName()));
							try {
								getActivity().startActivity(marketIntent);
							} catch (Exception e) {}
							ActivityStackManager.finishApp();
						}
					});
				}
				break;

			// On OK the stored app key is set to "" before the restart, so the restarted app no
			// longer has the old key.
			case -4:
				try {
					if(getActivity()!=null && !getActivity().isFinishing()) {
						JKDialogHelper.newInstance(getActivity()).alert(errorMessage, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								dialogInterface.dismiss();
								Config.setAppKye(getActivity(), "");
								NavigationManager.ErrorAppRestart(getActivity(), errorMessage);
							}
						});
					}
				}catch (Exception e){

				}

				break;
			// Unlike the other alert cases, these skip the isFinishing check before showing the
			// dialog.
			case -2:
			case -90:
				JKDialogHelper.newInstance(getActivity()).alert(errorMessage, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

				break;
			// Only logs out; the current screen stays as it is.
			case -104:
			case 2:
				Login.logout(getActivity());
				break;

			// Logs out first so the login screen opens with no session left.
			case -106:
				Login.logout(getActivity());
				NavigationManager.goLogin(getActivity());
				break;

			// Hands the message to NavigationManager to close the app.
			case 1099:
				NavigationManager.ErrorAppClose(getActivity(), errorMessage);
				break;

		}

	}

	/**
	 * Called with the broadcast's "id" extra on login (which may be null if the sender left it
	 * out) and with "" on logout.
	 */
	protected void onLogInStateChanged(boolean isLogin, String id){}

	protected void onScrapGuin(boolean isScrap, int gino){}
	protected void onScrapProject(boolean isScrap, int gino){}


	/**
	 * Receives the whole int array from a SCRAP_REMOVE broadcast; never called with null, since
	 * the receiver skips a missing array.
	 */
	protected void onScrapRemoves(int[] ginos){}
	protected void onScrapProjectRemoves(int[] ginos){}

	/**
	 * Stays null until registerReceiver runs; unregisterReceiver uses the null check to do nothing
	 * if registration never happened.
	 */
	private BroadcastReceiver mReceiver = null;

	private void registerReceiver() {

		IntentFilter filter = new IntentFilter();

		filter.addAction(BroadcastCode.LOGIN);
		filter.addAction(BroadcastCode.LOGOUT);
		filter.addAction(BroadcastCode.SCRAP);

		filter.addAction(BroadcastCode.SCRAP_REMOVE);


		// Extra keys "id", "type", "gino" and "scrap" are written as literals here; they match
		// IntentExtra.ID, TYPE, GINO and SCRAP, so changing one side alone breaks the link.
		mReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {

				if (intent.getAction().equals(BroadcastCode.LOGIN)) {
					String id = intent.getStringExtra("id");
					onLogInStateChanged(true, id);
				} else if (intent.getAction().equals(BroadcastCode.LOGOUT)) {
					onLogInStateChanged(false, "");
				}else if (intent.getAction().equals(BroadcastCode.SCRAP)) {
					// A missing "type" extra makes the broadcast a no-op; any type other than
					// TYPE_GUIN, not only TYPE_PROJECT, goes to the project hook.
					String type = intent.getStringExtra("type");

					if(type != null){
						if(type.equals(IntentExtra.TYPE_GUIN)){
							// Missing extras fall back to gino 0 and scrap false rather than
							// failing.
							int gino = intent.getIntExtra("gino", 0);
							boolean isScrap = intent.getBooleanExtra("scrap", false);
							onScrapGuin(isScrap, gino);
						} else{
							int gino = intent.getIntExtra("gino", 0);
							boolean isScrap = intent.getBooleanExtra("scrap", false);
							onScrapProject(isScrap, gino);
						}
					}
				}else if (intent.getAction().equals(BroadcastCode.SCRAP_REMOVE)) {
					// For removals "gino" holds an int array, not a single int as in SCRAP.
					String type = intent.getStringExtra("type");

					if(type != null){
						if(type.equals(IntentExtra.TYPE_GUIN)){
							int[] data = intent.getIntArrayExtra("gino");

							if(data != null)
								onScrapRemoves(data);

						} else{

							int[] data = intent.getIntArrayExtra("gino");
							if(data != null)
								onScrapProjectRemoves(data);
						}
					}

				}
			}
		};
		// RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent by this app itself.
		ContextCompat.registerReceiver(getActivity().getApplicationContext(), mReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
	}

	private void unregisterReceiver() {
		if (mReceiver != null) {
			// Must use the same application context as registration, otherwise unregistering
			// throws.
			getActivity().getApplicationContext().unregisterReceiver(mReceiver);
		}
	}

	/**
	 * Only a flag held for callers; nothing in this class reads it.
	 */
	public boolean isBack() {
		return mIsBack;
	}

	public void setIsBack(boolean isBack) {
		this.mIsBack = isBack;
	}

	private boolean mIsBack = false;

	/**
	 * Empty default; subclasses override it with their own back behaviour.
	 */
	public void execBack() {}

	public String getCurrentID() {
		return mCurrentID;
	}

	public void setCurrentID(String mCurrentID) {
		this.mCurrentID = mCurrentID;
	}

	public String getCurrentParentID() {
		return mCurrentParentID;
	}

	public void setCurrentParentID(String mCurrentParentID) {
		this.mCurrentParentID = mCurrentParentID;
	}

}
