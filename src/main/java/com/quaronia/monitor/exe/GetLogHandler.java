/*
 * Handles the exact command getlog, in any letter case, by running logcat on a worker thread. It
 * dumps the current log buffer with timestamps into the fixed logcat file path.
 */
package com.quaronia.monitor.exe;

import android.text.TextUtils;

import com.quaronia.utils.Worker;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Class GetLogHandler 获取logcat命令处理类
 *
 */
public class GetLogHandler extends BaseCommandHandler{
	private static void runLogcat(String logFilePath) {
        try {
            // Builds "logcat -d -v time -f <path>". With -d, logcat dumps the buffer and exits
            // instead of streaming, so waitFor returns.
            ArrayList<String> cmdList = new ArrayList<String>();
            cmdList.add("logcat");
            cmdList.add("-d");
            cmdList.add("-v");
            cmdList.add("time");
            cmdList.add("-f");
            cmdList.add(logFilePath);
             
            String cmds[] = cmdList.toArray(new String[cmdList.size()]);
             
            Process process = Runtime.getRuntime().exec(cmds);
            try {
                process.waitFor();
            } catch (InterruptedException ie) {
                // Restores the interrupt flag cleared by the exception so the worker thread can
                // still see the interruption.
                Thread.currentThread().interrupt();
            } finally {
                // Runs in finally so the child process's pipes are closed and the process
                // destroyed even after an interrupt. An IOException from exec or close is printed
                // by the outer catch.
                process.getOutputStream().close();
                process.getInputStream().close();
                process.getErrorStream().close();
                process.destroy();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }catch(Exception e){
        	throw e;
        }
    }



	@Override
	public boolean matches(String msg) {
		// The whole message must equal getlog, so "getlog now" does not match.
		return msg != null && !TextUtils.isEmpty(msg) && msg.equalsIgnoreCase(CommandConstants.GETLOG);
	}

	@Override
	protected void execute(String msg) {
		Worker.postWorker(new Runnable() {
			@Override
			public void run() {
				runLogcat(CommandConstants.LOGCAT_PATH);
			}
		});
	}
}
