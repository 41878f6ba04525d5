/*
 * Static helpers over a LinkedList of SenderData kept ordered by ascending priority value. They
 * insert entries; remove them by identity, sequence or retry state; move them between lists; and
 * look them up by cmd, with optional caller callbacks. No method here locks, so callers that share
 * a list must serialize access themselves. Most methods return a neutral value on a null list and
 * skip null entries.
 */
package com.quaronia.socket.message;

import java.util.Iterator;
import java.util.LinkedList;

public class MessageQueueHelper {
    public static boolean insertMessage(SenderData data, LinkedList<SenderData> dataList) {
        if (data == null || dataList == null) {
            return false;
        }
        // The bounds check guards the add, though getInsertIndex returns a value in 0..size for
        // any non-null arguments.
        int index = getInsertIndex(data, dataList);
        if (index >= 0 && index <= dataList.size()) {
            dataList.add(index, data);
            return true;
        }
        return false;
    }

    public static int size(LinkedList<SenderData> dataList) {
        if (dataList == null) {
            return 0;
        }
        return dataList.size();
    }

    public static boolean insertMessage(LinkedList<SenderData> destDataList, LinkedList<SenderData> sourceDataList) {
        if (destDataList == null || sourceDataList == null) {
            return false;
        }
        if (sourceDataList.size() <= 0) {
            return false;
        }

        SenderData data = null;
        do {
            // Drains the source: each entry is polled off its head and inserted by priority, so
            // sourceDataList ends empty; false is returned only when a list is null or the source
            // starts empty.
            data = sourceDataList.poll();
            if (data == null) {
                break;
            } else {
                insertMessage(data, destDataList);
            }
        } while (true);

        return true;
    }

    /**
     * Removes and returns only the first entry whose canRetry() is false, or null if there is
     * none; call again to remove more.
     */
    public static SenderData removeCantRetry(LinkedList<SenderData> dataList) {
        if (dataList != null) {
            for (Iterator<SenderData> it = dataList.iterator(); it.hasNext(); ) {
                SenderData data = it.next();
                if (data != null) {
                    if (!data.canRetry()) {
                        it.remove();
                        return data;
                    }
                }
            }
        }
        return null;
    }

    public static boolean removeMessage(SenderData data, LinkedList<SenderData> dataList) {
        if (data == null || dataList == null) {
            return false;
        }
        return dataList.remove(data);
    }

    public static SenderData removeMessage(Message message, LinkedList<SenderData> dataList) {
        if (message == null || dataList == null) {
            return null;
        }
        for (Iterator<SenderData> it = dataList.iterator(); it.hasNext(); ) {
            SenderData data = it.next();
            if (data != null) {
                // Matches by reference, not equals; the method returns right after
                // dataList.remove, so the iterator is never advanced after the list changes.
                if (data.getMessage() == message) {
                    dataList.remove(data);
                    return data;
                }
            }
        }
        return null;
    }

    /**
     * Returns the index of the first entry whose priority is strictly greater than data's, or size
     * if there is none, so equal priorities keep arrival order. Example: for list priorities [-1,
     * 0, 0, 1] and a new priority of 0, the result is 3, after both 0s.
     */
    public static int getInsertIndex(SenderData data, LinkedList<SenderData> dataList) {
        if (data == null || dataList == null) {
            return -1;
        }

        int size = dataList.size();
        int i = 0;
        for (; i < size; i++) {
            SenderData sender = dataList.get(i);
            if (sender.getPriority() > data.getPriority()) {
                break;
            }
        }
        return i;
    }

    public static SenderData getHeaderData(LinkedList<SenderData> dataList) {
        if(dataList != null && dataList.size() > 0) {
            // Looks at the head without removing it.
            return dataList.peek();
        }
        return null;
    }

    public static SenderData removeHeaderData(LinkedList<SenderData> dataList) {
        if (dataList != null && dataList.size() > 0) {
            return dataList.poll();
        }
        return null;
    }

    public static boolean moveData(LinkedList<SenderData> src, LinkedList<SenderData> dest, SenderData data) {
        if (data == null || src == null || dest == null) {
            return false;
        }
        boolean succ = false;
        if (src.remove(data)) {
            // Appended to dest's tail, not placed by priority; nothing is added when data is not
            // in src.
            dest.add(data);
            succ = true;
        }
        return succ;
    }

    public static boolean contains(LinkedList<SenderData> dataList, int cmd) {
        if (dataList != null) {
            for (SenderData data : dataList) {
                if (data != null) {
                    Message message = data.getMessage();
                    if (message != null && message.getCmd() == cmd) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean addConnectRetry(LinkedList<SenderData> dataList) {
        if (dataList != null) {
            for (SenderData data : dataList) {
                if (data != null) {
                    // Increments entries in list order and returns true as soon as one reaches 3,
                    // so entries after it are not incremented on that call.
                    data.addRetryConnectTimes();
                    if (data.getRetryConnectTimes() >= 3) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static void clearTimeOut(LinkedList<SenderData> dataList) {
        if (dataList != null) {
            for (SenderData data : dataList) {
                if (data != null) {
                    data.clearTimeOutTimer();
                }
            }
        }
    }

    public static SenderData removeMessageBySequence(int sequence, LinkedList<SenderData> dataList) {
        if (dataList != null) {
            for (Iterator<SenderData> it = dataList.iterator(); it.hasNext(); ) {
                SenderData data = it.next();
                if (data != null) {
                    if (data.getSequenceId() == sequence) {
                        // onRemove runs after the entry is out of the list; only the first entry
                        // with that sequence is removed.
                        it.remove();
                        data.onRemove();
                        return data;
                    }
                }
            }
        }
        return null;
    }

    public static boolean findMessageByDuplicate(LinkedList<SenderData> dataList, IDuplicateProcess duplicateProcess, int cmd) {
        if (duplicateProcess != null) {
            // Only entries whose message cmd matches are passed to onDuplicateProcess; the first
            // true answer ends the scan, and a null callback yields false.
            for (SenderData data : dataList) {
                if (data != null) {
                    Message message = data.getMessage();
                    if (message != null && message.getCmd() == cmd) {
                        if (duplicateProcess.onDuplicateProcess(message)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public static void removeMessageByDuplicate(LinkedList<SenderData> dataList, IDuplicateProcess duplicateProcess, int cmd) {
        if (duplicateProcess != null) {
            // Unlike findMessageByDuplicate, this removes every matching entry for which
            // onDuplicateProcess returns true, using the iterator so the scan can continue.
            for (Iterator<SenderData> it = dataList.iterator(); it.hasNext(); ) {
                SenderData data = it.next();
                if (data != null) {
                    Message message = data.getMessage();
                    if (message != null && message.getCmd() == cmd) {
                        if (duplicateProcess.onDuplicateProcess(message)) {
                            it.remove();
                        }
                    }
                }
            }
        }
    }

    public static boolean findMessage(LinkedList<SenderData> dataList, IFindProcess findProcess, int cmd) {
        if (findProcess != null) {
            // Same scan as findMessageByDuplicate, with an IFindProcess callback deciding the
            // match.
            for (SenderData data : dataList) {
                if (data != null) {
                    Message message = data.getMessage();
                    if (message != null && message.getCmd() == cmd) {
                        if (findProcess.onFindMessage(message)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public static boolean findMessageByCmd(LinkedList<SenderData> dataList, int cmd) {
        // Gives the same result as contains, but dataList must be non-null here.
        for (SenderData data : dataList) {
            if (data != null) {
                Message message = data.getMessage();
                if (message != null && message.getCmd() == cmd) {
                    return true;
                }
            }
        }
        return false;
    }
}
