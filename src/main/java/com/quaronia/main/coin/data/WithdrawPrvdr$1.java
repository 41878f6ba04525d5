/*
 * Listener for a withdraw request. onStream reads the response into a WithdrawResult parsed from
 * the "data" field and stamps it with the top-level "code". onComplete then calls onSuccess for
 * code 0 and onFailure with the code and result otherwise. Transport errors report onFailure(-1,
 * null), and responses are never cached.
 */
package com.quaronia.main.coin.data;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;

import java.io.InputStream;

import org.json.JSONObject;

import com.quaronia.utils.StreamUtils;
import unnamed.WithdrawPrvdr;

public final class WithdrawPrvdr$1 implements AsyncHttpTaskListener {
	private WithdrawPrvdr.WithdrawCallback callback;
	
	public WithdrawPrvdr$1(WithdrawPrvdr provider, WithdrawPrvdr.WithdrawCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onComplete(String url, @Nullable Object json) {
		WithdrawResult result = (WithdrawResult) json;
		
		if (result != null && result.code == 0) {
			callback.onSuccess();
		}
		else {
			// A null result is reported with code -1, the same value onError uses.
			int code = result != null ? result.code : -1; 
			new Throwable("result =null or code!=0");
			callback.onFailure(code, result);
		}
	}
	
	@Override
	public final Object onStream(String url, InputStream stream) throws Throwable {
		String string = StreamUtils.readString(stream);
		JSONObject json = new JSONObject(string);
		
		int code = json.getInt("code");
		// A failed reply whose "data" is null is parsed as "{}", giving an empty result that still
		// carries its code; for example, code 5 with null data yields a result whose code is 5.
		String data = code != 0 && json.isNull("data") ? "{}" : json.getString("data");
		
		WithdrawResult result = LoganSquare.parse(data, WithdrawResult.class);
		result.code = code;
		
		return result;
	}
	
	@Override
	public final void onError(Throwable e) {
		callback.onFailure(-1, null);
	}
	
	@Override
	public final boolean shouldCache() {
		return false;
	}
}
