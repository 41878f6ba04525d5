/*
 * Receives PasterApi results. Every method is an empty no-op, so a subclass overrides only the
 * events it needs. A null argument means a failed parse, a failed cache read or a null server
 * result.
 */
package com.quaronia.main.photoeditor.data.api;

import androidx.annotation.Nullable;

import com.quaronia.main.photoeditor.data.model.PasterLibrary;
import com.quaronia.main.photoeditor.data.model.PastersList;
import com.quaronia.main.photoeditor.data.model.SignaturePaster;

public class PasterCallback {

    public void onLibraryFetched(@Nullable PasterLibrary library) {

    }

    public void onCachedLibrary(@Nullable PasterLibrary library) {

    }

    public void onPastersFetched(@Nullable PastersList pastersList) {

    }

    public void onCachedPasters(@Nullable PastersList pasters) {

    }

    /**
     * On a fetch error both arguments are the same local object.
     */
    public void onSignatureFetched(@Nullable SignaturePaster signature, SignaturePaster localSignature) {

    }

    public void onCachedSignature(@Nullable SignaturePaster signature) {

    }

    public void onSignatureLoaded(@Nullable SignaturePaster signature) {

    }
}
