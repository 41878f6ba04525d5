/*
 * Builds a grid container for a list of image states, picking one of nine fixed layouts by how
 * many images there are and then handing it the whole list. create is static and works without the
 * instance from getInstance. Null or empty lists, and lists longer than nine, yield null, so
 * callers must check the result.
 */
package com.quaronia.main.photoeditor.views.dragviews;

import android.content.Context;
import android.view.ViewGroup;

import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.main.photoeditor.views.dragviews.impl.EightGridView;
import com.quaronia.main.photoeditor.views.dragviews.impl.FiveGridView;
import com.quaronia.main.photoeditor.views.dragviews.impl.FourGridView;
import com.quaronia.main.photoeditor.views.dragviews.impl.NineGridView;
import com.quaronia.main.photoeditor.views.dragviews.impl.OneGridView;
import com.quaronia.main.photoeditor.views.dragviews.impl.SevenGridView;
import com.quaronia.main.photoeditor.views.dragviews.impl.SixGridView;
import com.quaronia.main.photoeditor.views.dragviews.impl.ThreeGridView;
import com.quaronia.main.photoeditor.views.dragviews.impl.TwoGridView;

import java.util.List;

public class MultiDragContainerFactory {
    private static final String TAG = "i";

    private static MultiDragContainerFactory instance;

    private MultiDragContainerFactory() {
    }

    /**
     * Creates the single instance on the first call and returns that same one afterwards.
     */
    public static MultiDragContainerFactory getInstance() {
        if(instance == null) {
            instance = new MultiDragContainerFactory();
        }
        return instance;
    }

    public static MultiDragContainer create(Context context, List<ImageOperationState> list, ViewGroup root) {
        if(list != null && list.size() > 0) {
            MultiDragContainer multiDragContainer = null;
            int size = list.size();
            // The grid class matches the count exactly: three states build a ThreeGridView, and so
            // on up to nine; a larger count matches no case.
            switch (size) {
                case 1:
                    multiDragContainer = new OneGridView(context, null, root);
                    break;
                case 2:
                    multiDragContainer = new TwoGridView(context, null, root);
                    break;
                case 3:
                    multiDragContainer = new ThreeGridView(context, null, root);
                    break;
                case 4:
                    multiDragContainer = new FourGridView(context, null, root);
                    break;
                case 5:
                    multiDragContainer = new FiveGridView(context, null, root);
                    break;
                case 6:
                    multiDragContainer = new SixGridView(context, null, root);
                    break;
                case 7:
                    multiDragContainer = new SevenGridView(context, null, root);
                    break;
                case 8:
                    multiDragContainer = new EightGridView(context, null, root);
                    break;
                case 9:
                    multiDragContainer = new NineGridView(context, null, root);
                    break;
            }

            // Reached for sizes above nine, since no case assigned a container.
            if(multiDragContainer == null){
                return null;
            }

            // Data is set only after construction, so each grid receives the same list its layout
            // was chosen for.
            multiDragContainer.setData(list);
            return multiDragContainer;
        }
        return null;
    }

}
