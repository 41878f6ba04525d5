/*
 * Edits a photo story: it shows the cover bitmap while the image loader decodes the frame into a
 * GPU image view, then applies the filter whose id matches the stored engine params. Horizontal
 * scrolls from the base class step through the loaded filter list. Save and publish write the
 * chosen filter back into those params, then either copy an existing output to the gallery or
 * render a new one. The controller must be set before onCreateView, because the params are read
 * from it there.
 */
package com.quaronia.main.storyeditor.fragments;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.quaronia.imageprocessor.NiceGPUImageView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.storyeditor.views.StoryOperationView;
import com.quaronia.main.storyeditor.views.StoryStickerPanelView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

import unnamed.ErrorLogger;
import com.quaronia.main.editor.bean.FilterOption;
import com.quaronia.main.editor.view.crop.BitmapHolder;
import unnamed.StoryImageSaver;
import unnamed.SaveResult;
import unnamed.PhotoEngineParams;
import unnamed.StoryImageLoader;
import com.quaronia.main.editor.manager.FilterManager;
import unnamed.CrashReporter;
import com.quaronia.main.views.ToastUtils;
import unnamed.ThreadUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/** 
 * Story编辑照片Fragment
 *
 */
@EFragment
public class EditPhotoStoryFragment extends EditStoryFragment {

	protected NiceGPUImageView gpuImageView;

	// 当前选择的滤镜
	private FilterOption currentFilter;

	private PhotoEngineParams storyInfo;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_edit_photo_story, container, false);
		replaceImage = (ImageView) rootView.findViewById(R.id.replace_image);
		operationPanelView = (StoryOperationView)rootView.findViewById(R.id.story_edit_operation);
		operationPanelView.setOperationListener(this);
		gpuImageView = (NiceGPUImageView) rootView.findViewById(R.id.gpu_imageview);
		fitToScreenRatio(gpuImageView);
		stickerPanelView = (StoryStickerPanelView)rootView.findViewById(R.id.story_sticker_panel_view);
		stickerPanelView.setStickerPanelListener(this);
		storyInfo = (PhotoEngineParams) controller.getEngineParams();
		progressBar = (ContentLoadingProgressBar) rootView.findViewById(R.id.loading_progressbar);
		initFilters();
		return rootView;
	}

	@AfterViews
	public void initViews() {
		if(storyInfo == null || storyInfo.imageLoader == null){
			return;
		}

		try {
			final StoryImageLoader loader = storyInfo.imageLoader;
			final Bitmap coverImage = storyInfo.getCoverBitmap();
			if(coverImage != null){
				replaceImage.setVisibility(View.VISIBLE);
				replaceImage.setImageBitmap(coverImage);
			}
			loader.load(new StoryImageLoader.Callback() {

				@Override
				public void onLoaded(BitmapHolder frame, Uri uri) {
					gpuImageView.setImage(frame.getBitmap());
					// currentFilter is still null if the filter list has not loaded yet, and in
					// that case no filter is applied here.
					applyFilter(currentFilter);
					// contentReady is set only 300 ms after the frame arrives; until then the base
					// class ignores save, publish, cancel, scroll and back.
					ThreadUtils.postDelayed(new Runnable() {

						@Override
						public void run() {
							contentReady = true;
							replaceImage.setVisibility(View.GONE);
						}
					}, 300);
				}

				@Override
				public void onError(Throwable arg) {
					CrashReporter.report(arg);
					ErrorLogger.log(arg);
				}
			});

			operationPanelView.setVideoAudioStatus(StoryOperationView.VideoAudioStatus.NONE);
			// onPrepared is posted to the UI thread right after loading starts, without waiting
			// for onLoaded.
			ThreadUtils.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					onPrepared();
				}
			});
		} catch (Exception e) {
			ErrorLogger.log(e);
		}

	}

	public void initFilters(){
		FilterManager.loadFilters(NiceApplication.getApplication())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<List<FilterOption>>() {
			@Override
			public void accept(List<FilterOption> value) {
				// Runs on the main thread after loading on the IO scheduler; when no id matches
				// storyInfo.filterId, currFilterPosition keeps its value and currentFilter stays
				// null.
				for(int i = 0; i < value.size(); i++){
					FilterOption item = value.get(i);
					if(item.getId().equals(storyInfo.filterId)){
						currFilterPosition = i;
						currentFilter = item;
						break;
					}
				}
			}

		});
	}

	@Override
	public void updateFilterIndex(int direction) {
		List<FilterOption> entityList = FilterManager.filters;
		if(entityList != null){
			int length = entityList.size();
			// Adding length keeps the sum non-negative before the modulo wraps it: with 5 filters,
			// position 0 and direction -1 give 4 % 5 = 4, and position 4 with direction 1 gives 10
			// % 5 = 0.
			currFilterPosition = currFilterPosition + direction + length;
			currFilterPosition = Math.abs(currFilterPosition) % length;
			currentFilter = entityList.get(currFilterPosition);
			applyFilter(currentFilter);
		}
	}

	private void applyFilter(FilterOption entity) {
		if(entity != null){
			try {
				gpuImageView.setFilter(entity.getGpuFilter());
			} catch (Exception e) {
				ErrorLogger.log(e);
			}
		}
	}

	@Override
	public boolean saveStory() {
		if(!super.saveStory()){
			return false;
		}

		// Recording the id lets a later initFilters match the same filter again.
		if(currentFilter != null){
			storyInfo.filterId = currentFilter.getId();
			storyInfo.filterName = currentFilter.getTitle();
		}
		// With no sticker, filter or cover change and an existing output, that file is copied to
		// the gallery. Otherwise a new frame is drawn off the main thread; back on the main thread
		// the save button is re-enabled and the image is rendered and saved.
		if(!isNeedRecreate() && storyInfo.outputUri != Uri.EMPTY){
			copyFile(storyInfo.outputUri, true);
			refreshOperationPanel();
		} else {
			createDrawImage()
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new Action(){

				@Override
				public void run() {
					refreshOperationPanel();
					prepareFrameImage();
				}
			});
		}
		return true;
	}

	@Override
	public boolean publishStory() {
		if(!super.publishStory()){
			return false;
		}

		if(currentFilter != null){
			storyInfo.filterId = currentFilter.getId();
			storyInfo.filterName = currentFilter.getTitle();
		}
		// Uri.EMPTY marks the output as stale when a recreate is needed; otherwise the existing
		// output is kept.
		storyInfo.outputUri = isNeedRecreate() ? Uri.EMPTY : storyInfo.outputUri;
		controller.showPublish();
		return true;
	}

	private void prepareFrameImage() {
		// Cleared before rendering, so a later save sees a filter change only if the user scrolls
		// again.
		filterChanged = false;
		stickerPanelView.clearSelection();
		final StoryImageSaver saver = new StoryImageSaver();

		saver.setEngineParams(storyInfo);
		saver.setListener(new StoryImageSaver.Listener() {

			@Override
			public void onSaved(SaveResult result) {
				// The saver is released on both outcomes; a saved file becomes the output and is
				// copied to the gallery.
				saver.release();
				storyInfo.outputUri = Uri.fromFile(result.file);
				copyFile(storyInfo.outputUri, true);
			}

			@Override
			public void onError(Throwable error) {
				saver.release();
				progressBar.setVisibility(View.GONE);
				// Clearing the output makes isNeedRecreate true on the next save.
				storyInfo.outputUri = Uri.EMPTY;
				ToastUtils.makeText(contextRef.get(), R.string.save_error, Toast.LENGTH_SHORT).show();
			}
		});

		saver.start(true);
	}

	@Override
	public boolean onBackPressed() {
		boolean handled = super.onBackPressed();
		// The loader is released and cleared only when the base class does not consume back, which
		// it always does before contentReady.
		if(!handled){
			if(storyInfo.imageLoader != null){
				storyInfo.imageLoader.release();
				storyInfo.imageLoader = null;
			}
		}

		return handled;
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		contentReady = false;
		gpuImageView.destroy();
	}
}
