/*
 * Base for the story edit screens, acting as listener for the operation and sticker panels. It
 * gates save, publish, cancel, scroll and back on contentReady, which subclasses set once their
 * media is shown. Through isNeedRecreate it tracks whether stickers, filter or cover changed. It
 * renders the sticker layer into a PNG frame file stored on the engine params held by the
 * controller. Gallery copies run on an IO thread and report back on the main thread only while an
 * edit screen is still current. setController must be called before the view is created.
 */
package com.quaronia.main.storyeditor.fragments;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.storyeditor.views.StoryOperationView;
import com.quaronia.main.storyeditor.views.StoryStickerPanelView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.ErrorLogger;
import com.quaronia.utils.StorageUtils;
import com.quaronia.main.editor.view.crop.BitmapHolder;
import unnamed.StoryComposeState;
import unnamed.BaseEngineParams;
import unnamed.StoryStickerState;
import unnamed.StoryEditController;
import unnamed.Logger;
import unnamed.DensityUtils;
import com.quaronia.main.views.ToastUtils;
import unnamed.ThreadUtils;
import unnamed.MediaFileUtils;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/** 
 * 编辑Story Fragment基类
 *
 */
public abstract class EditStoryFragment extends BaseFragment implements StoryOperationView.OperationListener, StoryStickerPanelView.OperationPanelListener{

	protected ContentLoadingProgressBar progressBar;
	protected StoryStickerPanelView stickerPanelView;
	public StoryOperationView operationPanelView;
	protected View rootView;
	protected ImageView replaceImage;
	protected StoryEditController controller;
	private Animation fadeInAnimation;
	private Animation fadeOutAnimation;

	/**
	 * Index into the filter list moved by updateFilterIndex; filterChanged is set on every
	 * accepted scroll and cleared by EditPhotoStoryFragment when it starts rendering.
	 */
	public int currFilterPosition = 0;
	public boolean filterChanged = false;

	/**
	 * True while the panel is meant to be visible; checked when the fade-out ends so a panel
	 * reopened mid-animation stays visible.
	 */
	private boolean operationPanelShown ;

	//标示初始化是否成功
	protected boolean contentReady = false;

	/**
	 * Center-crops a bitmap wider than 3:4 to that ratio, scales it to width by height and writes
	 * it as a PNG with a random name. For 1080x1080, halfDiff is (1080 - 810) / 2 = 135, which
	 * keeps columns 135 to 945. The input bitmap is recycled in the finally block, so callers must
	 * not use it afterwards; a FileNotFoundException leaves the result as Uri.EMPTY.
	 */
	private static Uri saveBitmapToFile(Bitmap bitmap, int width, int height) {
		File dir = StorageUtils.getStorageDir(NiceApplication.getApplication(), "nice-story-process");
		Uri uri = Uri.EMPTY;
		OutputStream os = null;
		BitmapHolder helper = new BitmapHolder();
		try {
			helper.storeBitmap(bitmap);
			if(bitmap.getWidth()/(float)bitmap.getHeight() > 0.75f){
				float halfDiff = (bitmap.getWidth() - bitmap.getHeight() * 0.75f)/2.0f;
				helper.crop((int)halfDiff, 0, (int)(halfDiff + bitmap.getHeight() * 0.75f), bitmap.getHeight());
			}else if(bitmap.getWidth() / (float)bitmap.getHeight() < 0f){
				float halfDiff = (bitmap.getHeight() - bitmap.getWidth() / 0.75f)/2f;
				helper.crop(0, (int)halfDiff, bitmap.getWidth(), (int)(bitmap.getHeight()+halfDiff));
			}
			helper.scale(width, height);
			Bitmap res = helper.getBitmap();
			File file = new File(dir, UUID.randomUUID().toString() + ".png");
			os = new FileOutputStream(file);
			res.compress(Bitmap.CompressFormat.PNG, 100, os);
			uri = Uri.fromFile(file);
		} catch (FileNotFoundException e) {
			ErrorLogger.log(e);
		} finally {
			bitmap.recycle();
			helper.free();
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					ErrorLogger.log(e);
				}
			}
		}
		return uri;
	}

	/**
	 * Reports the tapped button as Function_Tapped on the Story_Shoot_Complete analytics event.
	 */
	private static void logButtonTap(String buttontag) {
		Map<String, String> data = new HashMap<>();
		data.put("Function_Tapped", String.valueOf(buttontag));
		NiceLogAgent.onActionDelayEventByWorker(NiceApplication.getApplication(), "Story_Shoot_Complete", data);
	}

	/**
	 * Sizes the view to a 9:16 box that covers the whole screen and centers it, letting the longer
	 * side overflow. On a 1080x2340 screen the ratio 2.17 exceeds 16/9, so the width becomes 2340
	 * / 16 * 9 = 1316 and the left margin becomes (1080 - 1316) / 2 = -118. The params are
	 * RelativeLayout ones, so the view's parent must be a RelativeLayout.
	 */
	protected static void fitToScreenRatio(View view) {
		RelativeLayout.LayoutParams rlp;
		int deviceWidth = DensityUtils.getScreenWidth();
		int deviceHeight = DensityUtils.getScreenHeight();

		if ((double)deviceHeight/deviceWidth > 16.0/9.0) {
			int targetW = (int)(((double)deviceHeight)/16*9);
			rlp = new RelativeLayout.LayoutParams(targetW, deviceHeight);
			rlp.setMargins((deviceWidth - targetW)/2, 0,0,0);
		} else {
			int targetH = (int)(((double)deviceWidth)/9*16);
			rlp = new RelativeLayout.LayoutParams(deviceWidth, targetH);
			rlp.setMargins(0, (deviceHeight - targetH)/2, 0, 0);
		}

		view.setLayoutParams(rlp);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The snapshot is shown only when the subclass bound an operation panel; the sticker panel
		// is used without a check, so subclasses must bind it in onCreateView.
		if (operationPanelView != null) {
			boolean editUsed = controller.isEditUsed();
			boolean isPhoto = controller.getEngineParams().mediaType == BaseEngineParams.MediaType.PHOTO;
			Bitmap bitmap = controller.getSnapshot();
			operationPanelView.showEditSnapshot(editUsed, isPhoto, bitmap);
		}
		List<StoryStickerState> stickerInfos = controller.getEngineParams().getStickers();
		stickerPanelView.setStickerList(stickerInfos);
		fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fadein_100);
		fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fadeout_100);
		showMainPanel();
	}

	public void showMainPanel() {
		stickerPanelView.enterMainMode();
		operationPanelView.setVisibility(View.VISIBLE);
	}
	@Override
	public void onSketchClick() {
		operationPanelView.setVisibility(View.GONE);
		stickerPanelView.enterDrawingMode();
		logButtonTap("Botton_Brush");
	}

	@Override
	public void onTextClick() {
		operationPanelView.setVisibility(View.GONE);
		stickerPanelView.enterAddTextMode();
		logButtonTap("Botton_Character");
	}

	public Completable createDrawImage() {
		BaseEngineParams engineParams = controller.getEngineParams();

		Bitmap frame = null;
		// The sticker layer is captured here, on the calling thread, only when stickers changed or
		// no frame exists yet. Saving happens when the Completable is subscribed, on whatever
		// scheduler the caller picks.
		if (hasStickerChanges() || engineParams.frameUri == Uri.EMPTY) {
			frame = stickerPanelView.getFrameImage();
		}

		final Bitmap bitmap = frame;
		Completable mObservable = Completable.create(new CompletableOnSubscribe() {
			@Override
			public void subscribe(final CompletableEmitter emitter) {
				int width = engineParams.width;
				int height = engineParams.height;
				if (engineParams.mediaType == BaseEngineParams.MediaType.VIDEO) {
					width = engineParams.height;
					height = engineParams.width;
				}
				if (bitmap != null)
					engineParams.frameUri = saveBitmapToFile(bitmap, width, height);
				emitter.onComplete();
			}
		});

		return mObservable;
	}

	private void prepareFrameImage(){
		BaseEngineParams engineParams = controller.getEngineParams();
		Bitmap frame = null;
		// Same capture as createDrawImage, but it also flags frameChanged and saves in the
		// background; frameReady is set even when no new frame was needed.
		if (hasStickerChanges() || engineParams.frameUri == Uri.EMPTY) {
			engineParams.frameChanged = true;
			frame = stickerPanelView.getFrameImage();
		}

		final Bitmap bitmap = frame;
		ThreadUtils.runInBackground(new Runnable() {
			@Override
			public void run() {
				int width = engineParams.width;
				int height = engineParams.height;
				if (engineParams.mediaType == BaseEngineParams.MediaType.VIDEO) {
					width = engineParams.height;
					height = engineParams.width;
				}
				if (bitmap != null)
					engineParams.frameUri = saveBitmapToFile(bitmap, width, height);
				engineParams.frameReady = true;
			}
		});
	}

	@Override
	public boolean saveStory() {
		// Refused until content is ready or while a compose is running. On success the save button
		// stays disabled until refreshOperationPanel re-enables it, and publishStory treats that
		// state as a save in progress.
		if(!contentReady){
			return false;
		}

		if (!StoryComposeState.canPublish()) {
			ToastUtils.makeText(getContext(), R.string.is_composing_can_not_publish, Toast.LENGTH_SHORT).show();
			return false;
		}

		operationPanelView.disableSave();
		progressBar.setVisibility(View.VISIBLE);
		logButtonTap("Botton_Download");
		return true;
	}

	@Override
	public boolean publishStory() {
		if (!contentReady || operationPanelView.isSaveDisabled()) {
			return false;
		}

		// Stickers, publish info and options are copied into the params, then the frame file is
		// written in the background.
		BaseEngineParams engineParams = controller.getEngineParams();
		engineParams.setStickers(stickerPanelView.getStickerList());
		engineParams.publishInfo = controller.getPublishInfo();
		engineParams.publishOptions = controller.getPublishOptions();
		prepareFrameImage();
		logButtonTap("Botton_Next");
		return true;

	}

	void refreshOperationPanel() {
		if (operationPanelView != null)
			operationPanelView.enableSave();
	}


	@Override
	public void cancelEdit() {
		if(!contentReady){
			return;
		}

		controller.exitEdit(true);

		logButtonTap("Botton_Cancel");
	}

	@Override
	public void disableVideoAudio() {
	}

	/**
	 * True when stickers are dirty, a filter scroll happened, or no output file exists.
	 */
	public boolean isNeedRecreate() {
		return hasStickerChanges()
				|| hasFilterChanged()
				|| isCoverMissing();
	}

	private boolean isCoverMissing(){
		// Compared by reference to the Uri.EMPTY instance used as the no-output marker.
		return controller.getEngineParams().outputUri == Uri.EMPTY;
	}
	private boolean hasStickerChanges() {
		return stickerPanelView.isStickerDirty();
	}

	private boolean hasFilterChanged() {
		return filterChanged;
	}

	public boolean onBackPressed() {
		// Back is consumed while content is not ready; after that the sticker panel decides.
		if(!contentReady){
			return true;
		}

		return stickerPanelView.handleBackPress();
	}

	@Override
	public void onDestroyView() {
		Logger.e("EditStoryFragment", "onDestroy");
		// Sticker editors are released and contentReady is cleared before the base view teardown.
		destroyView();
		contentReady = false;
		super.onDestroyView();
	}

	public void setController(StoryEditController controller) {
		this.controller = controller;
	}

	@Override
	public void onHorizontalScroll(boolean isRight) {
		if(!contentReady){
			return;
		}

		Logger.debug("EditStoryFragment", " scroll isRight = " + isRight);
		// A scroll to the right steps back one filter and a scroll to the left steps forward;
		// either one marks the filter as changed, so the next save re-renders.
		updateFilterIndex(isRight ? -1 : 1);
		filterChanged = true;
		logButtonTap("Botton_Slide");
	}


	@Override
	public void onSketchFinishEdit() {
		showMainPanel();
	}

	/**
	 * 更新滤镜索引
	 * @param direction
	 */
	public abstract void updateFilterIndex(int direction);

	@Override
	public void onShowOperationPanel() {
		operationPanelShown = true;
		operationPanelView.clearAnimation();
		operationPanelView.setVisibility(View.VISIBLE);
		operationPanelView.startAnimation(fadeInAnimation);
	}

	@Override
	public void onHideOperationPanel() {
		operationPanelShown = false;
		operationPanelView.clearAnimation();
		operationPanelView.startAnimation(fadeOutAnimation);
		fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if(!operationPanelShown){
					operationPanelView.setVisibility(View.INVISIBLE);
				}
			}
		});
	}

	public void destroyView() {
		stickerPanelView.releaseEditors();
	}

	public void onPrepared(){
		controller.onEditorPrepared();
		operationPanelView.playExitAnimation();
	}

	/**
	 * 由于耗时操作（例如拷贝文件）使用异步调用时，回调时可能已退出了本界面
	 * @return 界面已退出，返回true，否则返回flase
	 */
	public boolean isDestroy(){
		try {
			if (controller != null) {
				// Any other current screen, a missing controller or a lookup error counts as
				// destroyed.
				return controller.getCurrentFragmentType() != StoryEditController.FragmentType.FRAGMENT_EDIT_PHOTO
						&& controller.getCurrentFragmentType() != StoryEditController.FragmentType.FRAGMENT_EDIT_VIDEO;
			}
		} catch (Exception e) {
			ErrorLogger.log(e);
		}

		return true;
	}

	/**
	 * 复制文件
	 * @param uri 源文件
	 */
	public void copyFile(final Uri uri, final boolean injectMetaData) {
		 
		// The copy runs on the IO scheduler and its result is shown on the main thread; both
		// callbacks skip the UI when isDestroy reports that the screen has been left.
		Completable.create(new CompletableOnSubscribe() {
			@Override
			public void subscribe(final CompletableEmitter emitter) {
				try {
					MediaFileUtils.copyToGallery(NiceApplication.getApplication(), uri, injectMetaData);
					emitter.onComplete();
				} catch (Exception e) {
					ErrorLogger.log(e);
					emitter.onError(e);
				}
			}
		})
		.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Action() {
			@Override
			public void run() {
				if(!isDestroy()){
					progressBar.setVisibility(View.GONE);
					ToastUtils.makeText(contextRef.get(), R.string.save_success, Toast.LENGTH_SHORT).show();
				}
			}
		}, new Consumer<Throwable>() {
			@Override
			public void accept(Throwable value) {
				if(!isDestroy()){
					progressBar.setVisibility(View.GONE);
					ToastUtils.makeText(contextRef.get(), R.string.save_error, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

}
