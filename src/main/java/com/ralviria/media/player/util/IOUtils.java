/*
 * Deletes files and directories through java.io.File.
 */
package com.ralviria.media.player.util;

import java.io.File;

public class IOUtils {
	
	public static void doDeleteEmptyDir(String dir) {
	    boolean success = new File(dir).delete();
	    if (success) {
	        new StringBuilder("Successfully deleted empty directory: ").append(dir);
	    } else {
	    	new StringBuilder("Failed to delete empty directory: ").append(dir);
	    }
	}
	
	/**
	 * Deletes children depth-first and stops at the first failure, returning false with the
	 * earlier children already removed; a plain file is deleted directly.
	 */
	public static boolean deleteDir(File dir) {
	    if (dir.isDirectory()) {
	        String[] children = dir.list();
	        if (children != null) {
	            for (int i = 0; i < children.length; i++) {
	                boolean success = deleteDir(new File(dir, children[i]));
	                if (!success) {
	                    return false;
	                }
	            }
	        }
	    }
	    return dir.delete();
	}

}
