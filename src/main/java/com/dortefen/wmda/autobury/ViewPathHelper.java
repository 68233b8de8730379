/*
 * Builds a string path that locates a view inside its window's hierarchy, along with the view's
 * offsets, size, text and tag strings, for automatic tracking. getViewInfo walks from a view up
 * through its ViewGroup parents. It then walks back down, emitting one ViewBean per level. Each
 * bean holds the child's class, resource entry name and an index adjusted for ViewPager,
 * AdapterView and RecyclerView parents. buildViewPath consumes that top-down list and joins the
 * beans into segments such as "/FrameLayout[0]#content". Class names and resource names are cached
 * in static fields shared by all calls.
 */
package com.dortefen.wmda.autobury;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.LruCache;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dortefen.wmda.autobury.bean.ExpandableListPosition;
import com.dortefen.wmda.autobury.bean.ViewBean;
import com.dortefen.wmda.autobury.bean.ViewPathInfo;
import com.dortefen.wmda.util.Logger2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
public class ViewPathHelper {

    /**
     * Maps view ids to resource entry names. It is created lazily by getResourceName and never
     * evicted.
     */
    private static SparseArray idNameCache;
    /**
     * Ids whose name lookup threw once, so getResourceName does not retry them.
     */
    private static Set invalidIds;
    /**
     * Held as Object and null-checked at each use. If LruCache cannot be loaded, the static block
     * below only logs, and getViewClassName then works without caching.
     */
    private static Object classNameCache;

    static {
        try {
            // Bounded to 100 class-to-simple-name entries.
            classNameCache = new LruCache(100);
        } catch (NoClassDefFoundError error) {
            Logger2.error("ViewPath", "LruCache NoClassDefFoundError: ", error);
        }
    }

    /**
     * Returns the tag stored under key only when it is a String; any other tag type, a missing tag
     * or a null view gives null.
     */
    public static String getTagString(View view, int key) {
        if (view == null) {
            return null;
        } else {
            Object tag = view.getTag(key);
            return tag != null && tag instanceof String ? (String) tag : null;
        }
    }

    /**
     * Expects beans ordered from the top of the hierarchy down to the target, as getViewInfo
     * produces them. An empty list, an exception or a NoClassDefFoundError gives null.
     */
    public static ViewPathInfo buildViewPath(List<ViewBean> beans) {
        if (beans != null && beans.size() > 0) {
            try {
                StringBuilder path = new StringBuilder();
                int size = beans.size();
                // left and top accumulate each bean's offset relative to its parent. index, width,
                // height, hint, description and text are taken from the last bean only.
                int left = 0;
                int top = 0;
                int index = 0;
                int width = 0;
                int height = 0;
                String hint = null;
                String description = null;
                String text = null;

                for (int i = 0; i < size; ++i) {
                    ViewBean bean = beans.get(i);
                    if (i == 0) {
                        path.append(ViewPathUtils.buildRootPath(bean.getViewClass(), bean.getLayoutParams()));
                        // The first bean contributes its own class segment, id and offsets only
                        // when it is not a root class and its parent is not marked as a view;
                        // otherwise only the root path is emitted.
                        if (!ViewPathUtils.isRootClass(bean.getViewClass()) && !bean.isParentIsView()) {
                            path.append("/");
                            path.append(getViewClassName(bean.getViewClass()));
                            left = bean.getLeft();
                            top = bean.getTop();
                            String viewId = bean.getViewId();
                            if (!TextUtils.isEmpty(viewId)) {
                                path.append("#");
                                path.append(viewId);
                            }
                        }
                    } else {
                        Class viewClass = bean.getViewClass();
                        String className = getViewClassName(viewClass);
                        int position = bean.getIndex();
                        // Branches on the bean's own class. Segments for beans before the last
                        // carry a bracketed index; the last bean's segment never does, and its
                        // index goes into the returned info instead.
                        if (ViewTypeChecker.isRecyclerViewClass(viewClass)) {
                            // With a banner key, the index wraps by the child count, so 7 with 3
                            // children becomes 1. A zero count gives 0, which avoids division by
                            // zero.
                            if (bean.getViewBannerKey() != null) {
                                if (bean.getChildCount() > 0) {
                                    position %= bean.getChildCount();
                                } else {
                                    position = 0;
                                }
                            }

                            if (i != size - 1) {
                                path.append("/");
                                path.append(className);
                                path.append("[");
                                path.append(position);
                                path.append("]");
                            } else {
                                path.append("/");
                                path.append(className);
                            }
                        } else if (ViewTypeChecker.isViewPagerClass(viewClass)) {
                            // ViewPager segments are always written as "[0]", whatever page index
                            // the bean holds.
                            if (i != size - 1) {
                                path.append("/");
                                path.append(className);
                                path.append("[0]");
                            } else {
                                path.append("/");
                                path.append(className);
                            }
                        } else if (ExpandableListView.class.isAssignableFrom(viewClass)) {
                            ExpandableListPosition listPosition = bean.getExpandListBean();
                            // Without expandable position data, the bean is skipped entirely: no
                            // segment, no offset and no id.
                            if (listPosition == null) {
                                continue;
                            }

                            int positionType = ExpandableListView.getPackedPositionType(listPosition.getPackedPosition());
                            // Type 2 is ExpandableListView.PACKED_POSITION_TYPE_NULL. A flat
                            // position below the header count is treated as a header, and any
                            // other position as a footer.
                            if (positionType == 2) {
                                int newPosition = position;
                                int footerIndex;
                                if (position < listPosition.getHeaderViewsCount()) {
                                    if (i != size - 1) {
                                        path.append("/ExpandableListHeader[");
                                        path.append(position);
                                        path.append("]/");
                                        path.append(className);
                                        path.append("[0]");
                                    } else {
                                        path.append("/ExpandableListHeader[");
                                        path.append(position);
                                        path.append("]/");
                                        path.append(className);
                                        newPosition = 0;
                                    }
                                } else {
                                    // Converts the flat position to an index within the footers.
                                    // With 10 items and 2 footers, position 9 gives footer index
                                    // 1.
                                    footerIndex = position - (listPosition.getCount() - listPosition.getFooterViewsCount());
                                    if (i != size - 1) {
                                        path.append("/ExpandableListFooter[");
                                        path.append(footerIndex);
                                        path.append("]/");
                                        path.append(className);
                                        path.append("[0]");
                                    } else {
                                        path.append("/ExpandableListFooter[");
                                        path.append(footerIndex);
                                        path.append("]/");
                                        path.append(className);
                                        newPosition = 0;
                                    }
                                }

                                // For the last bean, a header or footer reports index 0, because
                                // the header or footer number is already in the path.
                                position = newPosition;
                            } else {
                                int groupPosition = ExpandableListView.getPackedPositionGroup(listPosition.getPackedPosition());
                                int childPosition = ExpandableListView.getPackedPositionChild(listPosition.getPackedPosition());
                                // A child index of -1 means the packed position refers to a group,
                                // so only the group segment is written.
                                if (childPosition != -1) {
                                    if (i != size - 1) {
                                        path.append("/ExpandableListGroup[");
                                        path.append(groupPosition);
                                        path.append("]/ExpandableListChild[");
                                        path.append(childPosition);
                                        path.append("]/");
                                        path.append(className);
                                        path.append("[0]");
                                    } else {
                                        path.append("/ExpandableListGroup[");
                                        path.append(groupPosition);
                                        path.append("]/ExpandableListChild[");
                                        path.append(childPosition);
                                        path.append("]/");
                                        path.append(className);
                                        position = 0;
                                    }
                                } else if (i != size - 1) {
                                    path.append("/ExpandableListGroup[");
                                    path.append(groupPosition);
                                    path.append("]/");
                                    path.append(className);
                                    path.append("[0]");
                                } else {
                                    path.append("/ExpandableListGroup[");
                                    path.append(groupPosition);
                                    path.append("]/");
                                    path.append(className);
                                    position = 0;
                                }
                            }
                        } else if (i != size - 1) {
                            path.append("/");
                            path.append(className);
                            path.append("[");
                            path.append(position);
                            path.append("]");
                        } else {
                            path.append("/");
                            path.append(className);
                        }

                        // Summing each level's parent-relative left and top gives the target's
                        // offset from the first bean that contributed offsets.
                        left += bean.getLeft();
                        top += bean.getTop();
                        // The last bean ends the loop before the id is appended, so the target's
                        // own id never appears in the path.
                        if (i == size - 1) {
                            width = bean.getWidth();
                            height = bean.getHeight();
                            hint = bean.getHint();
                            description = bean.getDescription();
                            text = bean.getText();
                            index = position;
                            break;
                        }

                        // Any bean before the last must be a ViewGroup, because it has to contain
                        // the next one; otherwise the whole path is discarded.
                        if (i != size - 1 && !ViewGroup.class.isAssignableFrom(viewClass)) {
                            return null;
                        }

                        String viewId = bean.getViewId();
                        if (!TextUtils.isEmpty(viewId)) {
                            path.append("#");
                            path.append(viewId);
                        }
                    }
                }

                String pathString = null;
                if (path != null) {
                    pathString = path.toString();
                    // Caps the path at 102400 characters.
                    if (pathString != null && pathString.length() > 100 * 1024) {
                        pathString = pathString.substring(0, 100 * 1024);
                    }

                    Logger2.debug("ViewPath", "view path:" + pathString);
                }

                return new ViewPathInfo(hint, description, pathString, index, text, width, height, left, top);
            } catch (Exception e) {
                Logger2.error("ViewPath", "buildViewPath error: ", e);
            } catch (NoClassDefFoundError error) {
                Logger2.error("ViewPath", "NoClassDefFoundError error: ", error);
            }

            return null;
        } else {
            return null;
        }
    }

    /**
     * Returns the class's simple name, cached in classNameCache. Anonymous classes, whose simple
     * name is empty, become "Anonymous". A null class gives "", and a failure returns whatever
     * name was read before it.
     */
    public static String getViewClassName(Class viewClass) {
        if (viewClass == null) {
            return "";
        } else {
            String name = "";

            try {
                if (classNameCache != null) {
                    name = (String) ((LruCache) classNameCache).get(viewClass);
                }

                // A cache miss returns null, which TextUtils.isEmpty also treats as empty.
                if (TextUtils.isEmpty(name)) {
                    name = viewClass.getSimpleName();
                    if (TextUtils.isEmpty(name)) {
                        name = "Anonymous";
                    }

                    if (classNameCache != null) {
                        ((LruCache) classNameCache).put(viewClass, name);
                    }
                }
            } catch (Exception e) {
                Logger2.error("ViewPath", "getViewClassName error: ", e);
            } catch (NoClassDefFoundError error) {
                Logger2.error("ViewPath", "getViewClassName NoClassDefFoundError: ", error);
            }

            return name;
        }
    }

    /**
     * Returns -1 unless group is a RecyclerView whose position lookup succeeds. RecyclerView
     * itself also reports -1 when the child has no adapter position.
     */
    public static int getRecyclerViewIndex(View view, ViewGroup group) {
        int index = -1;
        if (view != null && group != null) {
            try {
                if (ViewTypeChecker.hasRecyclerView && group instanceof RecyclerView) {
                    RecyclerView recyclerView = (RecyclerView) group;
                    // The ViewTypeChecker flag picks getChildAdapterPosition when it is available,
                    // and the older getChildPosition otherwise.
                    if (ViewTypeChecker.hasChildAdapterPosition) {
                        index = recyclerView.getChildAdapterPosition(view);
                    } else {
                        index = recyclerView.getChildPosition(view);
                    }
                }
            } catch (Exception e) {
                Logger2.error("ViewPath", "getRecyclerViewIndex error: ", e);
            }
        }

        return index;
    }

    /**
     * A TextView gives its text. A ViewGroup gives the non-empty texts of its descendants, joined
     * by ", " in child order, so children "OK" and "Cancel" give "OK, Cancel". Any other view, or
     * an exception, gives "".
     */
    public static String getTextFromView(View view) {
        if (view == null) {
            return "";
        } else {
            String result = "";

            try {
                CharSequence text;
                if (view instanceof TextView) {
                    text = ((TextView) view).getText();
                    if (text != null) {
                        result = text.toString();
                    } else {
                        result = "";
                    }
                } else if (view instanceof ViewGroup) {
                    int maxLength = 128;
                    StringBuilder builder = new StringBuilder();
                    ViewGroup group = (ViewGroup) view;
                    int childCount = group.getChildCount();
                    boolean appended = false;

                    // The length limit is checked only before each child, so one child's text can
                    // push the builder past 128 characters. The cut below handles that.
                    for (int i = 0; i < childCount && builder.length() < maxLength; ++i) {
                        View child = group.getChildAt(i);
                        text = getTextFromView(child);
                        if (text != null && text.length() > 0) {
                            if (appended) {
                                builder.append(", ");
                            }

                            builder.append(text);
                            appended = true;
                        }
                    }

                    if (builder.length() > maxLength) {
                        result = builder.substring(0, maxLength);
                    } else if (appended) {
                        result = builder.toString();
                    }
                }
            } catch (Exception e) {
                Logger2.error("ViewPath", "getTextFromView error:", e);
            }

            return result;
        }
    }

    /**
     * Returns the id's resource entry name, or "" for a null view, a non-application id, or a
     * lookup that failed now or earlier.
     */
    public static String getResourceName(View view) {
        if (view == null) {
            return "";
        } else {
            // The caches are created on first use rather than in the static block.
            if (idNameCache == null) {
                idNameCache = new SparseArray();
            }

            if (invalidIds == null) {
                invalidIds = new HashSet();
            }

            String name = "";
            // View.NO_ID (-1) and framework ids fall below the threshold and stay "".
            int id = view.getId();
            // only ids above 0x7F000000 (application resources) are resolved
            if (id > 2130706432 && !invalidIds.contains(id)) {
                name = (String) idNameCache.get(id);
                if (TextUtils.isEmpty(name)) {
                    try {
                        Resources resources = view.getResources();
                        name = resources.getResourceEntryName(id);
                        idNameCache.put(id, name);
                    } catch (Exception e) {
                        // Recording the failure means later calls for this id skip the Resources
                        // lookup and return "".
                        invalidIds.add(id);
                    }
                }
            }

            return name;
        }
    }

    /**
     * Collects one ViewBean per level, ordered from the outermost ViewGroup ancestor down to view.
     * Only the last bean carries the target's size, text and hint and description tags. Null is
     * returned for a null view or when a level cannot hold the next.
     */
    public static List<ViewBean> getViewInfo(View view) {
        if (view == null) {
            return null;
        } else {
            // beans collected so far are returned if an error occurs later on
            ArrayList result = null;
            try {
                ArrayList views = new ArrayList(1);
                ViewParent parent = view.getParent();
                views.add(view);

                // The climb stops at the first parent that is not a ViewGroup, so the last element
                // of views is the outermost ViewGroup, or view itself when it has no ViewGroup
                // parent.
                for (; parent != null && parent instanceof ViewGroup; parent = parent.getParent()) {
                    views.add((ViewGroup) parent);
                }

                int viewCount = views.size();
                if (viewCount <= 0) {
                    return null;
                }

                result = new ArrayList(viewCount);
                View rootView = (View) views.get(viewCount - 1);
                ViewBean bean = null;
                View child;
                // A root whose parent is not a View gets a bean with index -1, a null tag and a
                // zero child count, marked so buildViewPath emits the root path for it.
                if (!(rootView.getParent() instanceof View)) {
                    bean = new ViewBean(rootView.getClass(), getResourceName(rootView), -1, null, 0, rootView.getLeft(), rootView.getTop());
                    bean.setParentIsView(false);
                    bean.setLayoutParams(rootView.getLayoutParams());
                    result.add(bean);
                }

                // If the root is not a ViewGroup, the target is the root, and only the root bean
                // is returned.
                if (rootView instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) rootView;

                    // Walks downward: at each step, group is the parent and child is the next view
                    // toward the target.
                    for (int i = viewCount - 2; i >= 0; --i) {
                        child = (View) views.get(i);
                        int childIndex = group.indexOfChild(child);
                        // For a ViewPager, the current item replaces the child's index.
                        if (ViewTypeChecker.isViewPager(group)) {
                            childIndex = ((ViewPager) group).getCurrentItem();
                        } else if (group instanceof AdapterView) {
                            childIndex += ((AdapterView) group).getFirstVisiblePosition();
                        } else if (ViewTypeChecker.isRecyclerView(group)) {
                            int recyclerIndex = getRecyclerViewIndex(child, group);
                            if (recyclerIndex >= 0) {
                                childIndex = recyclerIndex;
                            }
                        }

                        // Each bean takes the parent's tag under key 58585803 and the parent's
                        // child count. buildViewPath reads these as the banner key and the wrap
                        // count.
                        bean = new ViewBean(child.getClass(), getResourceName(child), childIndex, group.getTag(58585803), group.getChildCount(), child.getLeft(), child.getTop());
                        // Converts the adjusted flat position into a packed group and child
                        // position, and stores the header, footer and item counts that
                        // buildViewPath needs to classify it.
                        if (group instanceof ExpandableListView) {
                            ExpandableListView listView = (ExpandableListView) group;
                            long expandableListPosition = listView.getExpandableListPosition(childIndex);
                            int headerViewsCount = listView.getHeaderViewsCount();
                            int footerViewsCount = listView.getFooterViewsCount();
                            int count = listView.getCount();
                            bean.setExpandListBean(new ExpandableListPosition(expandableListPosition, headerViewsCount, footerViewsCount, count));
                        }

                        // The target's bean is filled with its size, text and tag strings. The
                        // loop then ends, since the target is the last level.
                        if (i == 0) {
                            bean.setWidth(child.getWidth());
                            bean.setHeight(child.getHeight());
                            bean.setText(getTextFromView(view));
                            bean.setHint(getTagString(view, 58585801));
                            bean.setDescription(getTagString(view, 58585802));
                            result.add(bean);
                            break;
                        }

                        if (!(child instanceof ViewGroup)) {
                            return null;
                        }

                        result.add(bean);
                        // The child becomes the parent for the next level down.
                        group = (ViewGroup) child;
                    }
                }

                return result;
            } catch (Exception e) {
                Logger2.error("ViewPath", "getViewInfo error: ", e);
            } catch (NoClassDefFoundError error) {
                Logger2.error("ViewPath", "NoClassDefFoundError error: ", error);
            }

            return result;
        }
    }
}
