/*
 * Forwards each non-null request result, cast to ResultVo, to the owning LoadingFragment's
 * onResult. Null results are dropped and the code argument is ignored.
 */
package com.garnorio.ccpay.fragment;

import com.garnorio.callback.ResultCallback;
import com.garnorio.component.vo.ResultVo;

class LoadingCallback implements ResultCallback {

	final LoadingFragment host;

	LoadingCallback(LoadingFragment frag) {
		host = frag;
	}

	@Override
	public void onResult(Object result, int code) {
		if (result != null) {
			host.onResult((ResultVo<?>) result);
		}
	}

}
