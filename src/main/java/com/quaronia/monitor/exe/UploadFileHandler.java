/*
 * Handles "uploadfile <path> [yes]" by passing the path and a delete flag to
 * UploadFilesUtils.uploadFileAsync.
 */
package com.quaronia.monitor.exe;

import android.text.TextUtils;

import com.quaronia.monitor.utils.UploadFilesUtils;

public class UploadFileHandler extends BaseCommandHandler {

  private static void upload(String filePath, boolean deleteLogFile) {
    // An empty path, from a message with no second argument, skips the upload.
    if (!TextUtils.isEmpty(filePath)) {
      UploadFilesUtils.uploadFileAsync(filePath, null, deleteLogFile);
    }
  }

  @Override
  public boolean matches(String msg) {
    String[] args = splitArgs(msg);

    if (args != null && ! TextUtils.isEmpty(args[0])) {
      return args[0].equalsIgnoreCase(CommandConstants.UPLOADFILE);
    }

    return false;
  }

  @Override
  protected void execute(String msg) {
    String[] args = splitArgs(msg);
    String filePath = "";
    boolean deleteLogFile = false;
    if (args != null) {

      // For example, "uploadfile /a/b.txt YES" gives path "/a/b.txt" and delete true. Any third
      // word other than yes, in any letter case, leaves delete false.
      if (args.length > 1) {
        filePath = args[1];
      }
      if (args.length > 2) {
        String deleteStr = args[2];
        if (!TextUtils.isEmpty(deleteStr)) {
          if (deleteStr.equalsIgnoreCase("yes")) {
            deleteLogFile = true;
          }
        }
      }
    }
    upload(filePath, deleteLogFile);
  }
}
