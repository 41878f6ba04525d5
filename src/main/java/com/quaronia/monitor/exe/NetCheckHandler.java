package com.quaronia.monitor.exe;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Class NetCheckHandler 处理netcheck命令，解析目标地址
 *
 */
public class NetCheckHandler extends BaseCommandHandler {


	private void checkUrl(String urlString) {
		if (TextUtils.isEmpty(urlString)) {

		} else {
			if (!urlString.startsWith("http"))
				urlString = "http://" + urlString;

			try {
				Uri uri = Uri.parse(urlString);

				if (uri != null) {
					String hostName = uri.getHost();

					// getPort returns -1 when the URI has no explicit port.
					if (uri.getPort() > 0) {
						int port = uri.getPort();
					}

				}
			} catch (Exception e) {
			}
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.quaronia.monitor.exe.BaseCommandHandler#matches(java.lang.String)
	 */
	@Override
	public boolean matches(String msg) {
		String[] args = splitArgs(msg);

		// A leading separator yields an empty first element: " netcheck" splits into "" and
		// "netcheck", so it does not match.
		if (args != null && !TextUtils.isEmpty(args[0])) {
			return args[0].equalsIgnoreCase(CommandConstants.NETCHECK);
		}

		return false;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.quaronia.monitor.exe.BaseCommandHandler#execute(java.lang.String)
	 */
	@Override
	protected void execute(String msg) {
		String[] args = splitArgs(msg);

		if (args != null && !TextUtils.isEmpty(args[0])) {
			if (args.length > 1) {
				checkUrl(args[1]);
			} else {
				checkUrl(null);
			}
		}
	}

}
