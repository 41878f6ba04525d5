/*
 * Runs shell commands through one sh process: each non-null command is written to its standard
 * input as a line, followed by exit, and the process's standard output is returned as a list of
 * lines. Because all commands share one shell session, state such as the working directory carries
 * over between them.
 */
package com.quaronia.common.utils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class CommandUtils {

    public static final String TAG = "CommandUtils";
    public static final String COMMAND_SH = "sh";
    public static final String COMMAND_LINE_END = "\n";
    public static final String COMMAND_EXIT = "exit\n";

    public static List<String> execute(String command) {
        return execute(new String[] { command });
    }

    /**
     * Returns null for a null or empty array; otherwise a list that is empty or partial when the
     * process fails to start or a read fails.
     */
    public static List<String> execute(String[] commands) {
        List<String> results = new ArrayList<>();
        OutputStream outputStream = null;
        BufferedReader mReader = null;
        BufferedReader errorReaderStream = null;
        Process process = null;
        if (commands != null && commands.length != 0) {
            try {
                process = Runtime.getRuntime().exec(COMMAND_SH);
                DataOutputStream data_out = new DataOutputStream(process.getOutputStream());
                outputStream = data_out;
                for (String command : commands) {
                    if (command == null) {
                        continue;
                    }
                    // Encoded as UTF-8 rather than through writeBytes, which would keep only the
                    // low byte of each char.
                    data_out.write(command.getBytes("UTF8"));
                    data_out.writeBytes(COMMAND_LINE_END);
                    data_out.flush();
                }
                // Without exit the shell would keep reading standard input and waitFor would not
                // return.
                data_out.writeBytes(COMMAND_EXIT);
                data_out.flush();
                process.waitFor();
                mReader = new BufferedReader(new InputStreamReader(
                        process.getInputStream(), "UTF8"));
                errorReaderStream = new BufferedReader(
                        new InputStreamReader(process.getErrorStream(), "UTF8"));
                String line;
                while ((line = mReader.readLine()) != null) {
                    results.add(line);
                }
                // drain the error stream
                String readSystemError = errorReaderStream.readLine();
                while (readSystemError != null) {
                    readSystemError = errorReaderStream.readLine();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    if (mReader != null) {
                        mReader.close();
                    }
                    if (errorReaderStream != null) {
                        errorReaderStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The process is destroyed even after a normal exit, releasing it in every case.
                if (process != null) {
                    process.destroy();
                }
            }

            return results;
        }
        return null;
    }
}
