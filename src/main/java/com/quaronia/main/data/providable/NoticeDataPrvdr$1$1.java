/*
 * Receives a notice-count reply. onStream parses the body into a NoticeNumResponse with
 * LoganSquare. On a worker thread, onComplete copies the counts into a new NoticeNum and posts it
 * to the main thread as a NoticeNumTask. Failures in onComplete are posted as a NoticeErrorTask,
 * while a transport error goes straight to the RxJava AsyncEmitter on the current thread.
 */
package com.quaronia.main.data.providable;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.enumerable.NoticeNum;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.network.ThreadMode;

import java.io.InputStream;

import rx.AsyncEmitter;

import unnamed.MainThreadPoster;
import unnamed.NoticeDataPrvdr$1;
import unnamed.NoticeErrorTask;
import unnamed.NoticeNumTask;

public class NoticeDataPrvdr$1$1 implements AsyncHttpTaskListener<NoticeNum.NoticeNumResponse> {

    final NoticeDataPrvdr$1 outer;
    /**
     * A value of 0 forces followNum to 0 in the posted result.
     */
    final long tmpFollowTimeLine;
    public final AsyncEmitter noticeNumAsyncEmitter;

    public NoticeDataPrvdr$1$1(NoticeDataPrvdr$1 noticeDataPrvdr$1, long tmpFollowTimeLine, AsyncEmitter noticeNumAsyncEmitter) {
        this.outer = noticeDataPrvdr$1;
        this.tmpFollowTimeLine = tmpFollowTimeLine;
        this.noticeNumAsyncEmitter = noticeNumAsyncEmitter;
    }

    @ThreadMode(ThreadMode.Type.WORKER)
    @Override
    public void onComplete(String signature, @Nullable NoticeNum.NoticeNumResponse response) {
        try {
            // A null response throws here and is reported through NoticeErrorTask. A non-zero code
            // is reported the same way.
            if (response.code == 0) {
                // If data is null, the next line throws, and the error is posted through the catch
                // block as a NoticeErrorTask.
                NoticeNum.Pojo pojo = response.data;
                NoticeNum notice = new NoticeNum();
                notice.noticeNum = pojo.noticeNum;
                notice.praiseNum = pojo.praiseNum;
                notice.chatNum = pojo.chatNum;
                notice.followNum = pojo.followNum;
                notice.messageNum = pojo.messageNum;
                notice.brandNum = pojo.brandNum;
                notice.commentNum = pojo.commentNum;
                notice.systemNum = pojo.systemNum;
                notice.liveNum = pojo.liveNum;
                notice.tagNum = pojo.tagNum;
                // For example, with tmpFollowTimeLine 0 and a server followNum of 3, the posted
                // NoticeNum has followNum 0; any other value keeps 3.
                if (this.tmpFollowTimeLine == 0) {
                    notice.followNum = 0;
                }

                MainThreadPoster.post(new NoticeNumTask(this, notice));
            } else {
                MainThreadPoster.post(new NoticeErrorTask(this, new Exception("notice num code " + response.code)));
            }

        } catch (Throwable throwable) {
            MainThreadPoster.post(new NoticeErrorTask(this, throwable));
        }
    }

    @Override
    public NoticeNum.NoticeNumResponse onStream(String url, InputStream inputStream) throws Throwable {
        // Parses the raw stream into the response type; a parse failure is thrown out of this
        // method.
        return LoganSquare.parse(inputStream, NoticeNum.NoticeNumResponse.class);
    }

    @Override
    public void onError(Throwable e) {
        // Errors reach the emitter directly, not through MainThreadPoster as the errors in
        // onComplete do.
        noticeNumAsyncEmitter.onError(e);
    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
