/*
 * Looks up child views by id. hold caches each result in a SparseArray stored as the parent view's
 * tag, so repeated lookups skip findViewById, while find always does a plain uncached lookup.
 */
package ixtatro.hsrd.com.ixtatro.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * 方法名称：ViewFindUtils
 * 功能描述：缓存子View，可以加快View的访问速度
 */
public class ViewFindUtils
{
    @SuppressWarnings("unchecked")
    public static <T extends View> T hold(View view, int id)
    {
        SparseArray<View> viewHolder = null;
        Object _viewHolder = view.getTag();
        // The cast assumes the tag is either unset or this cache; any other tag object makes the
        // cast throw ClassCastException.
        viewHolder = (SparseArray<View>) _viewHolder;

        if (viewHolder == null)
        {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }

        View childView = viewHolder.get(id);
        // A null result from findViewById is stored, but it reads back as absent, so that id is
        // searched again on every call.
        if (childView == null)
        {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }

        return (T) childView;
    }

    public static <T extends View> T find(View view, int id)
    {
        return (T) view.findViewById(id);
    }
}
