/*
 * Holds one process-wide instance with three independent slots for a SignaturePaster, a
 * PasterLibrary and a PastersList. Each setter replaces its slot and each getter returns whatever
 * was last set, or null before any set.
 */
package com.quaronia.main.editor.manager;

import com.quaronia.main.photoeditor.data.model.PasterLibrary;
import com.quaronia.main.photoeditor.data.model.PastersList;
import com.quaronia.main.photoeditor.data.model.SignaturePaster;

/**
 * 单例缓存SignaturePaster、PastersList和PasterLibrary，
 * 使用完后需要手动调用clear方法释放引用。
 */
public class PasterCache {

    private static PasterCache instance = new PasterCache();

    private SignaturePaster signaturePaster;
    private PasterLibrary pasterLibrary;
    private PastersList pastersList;


    private PasterCache() {

    }

    public static PasterCache getInstance() {
        return instance;
    }


    /**
     * Drops all three references together; getters return null until the next set.
     */
    public void clear(){
        signaturePaster = null;
        pasterLibrary = null;
        pastersList = null;
    }

    /*
        Getters&&Setters
     */
    public PasterLibrary getPasterLibrary() {
        return pasterLibrary;
    }

    public void setPasterLibrary(PasterLibrary pasterLibrary) {
        this.pasterLibrary = pasterLibrary;
    }

    public PastersList getPastersList() {
        return pastersList;
    }

    public void setPastersList(PastersList pastersList) {
        this.pastersList = pastersList;
    }

    public SignaturePaster getSignaturePaster() {
        return signaturePaster;
    }

    public void setSignaturePaster(SignaturePaster signaturePaster) {
        this.signaturePaster = signaturePaster;
    }
}
