/*
 * Backs an indexed, expandable list of countries and dialling codes. groupKeys gives the order of
 * the group headings, and childrenMap maps each heading to its CountryInfo rows, so a position is
 * resolved through groupKeys and then through the map. Rows and headers are recycled through
 * holder objects stored as view tags. The SectionIndexer methods treat section i as group i and
 * use listView to convert between group numbers and flat list positions.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.renvozo.account.activity.MobilePhoneInternationalCodeActivity;
import com.renvozo.account.widget.IndexableExpandListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 自定义列表适配器
 * @see BaseExpandableListAdapter 继承BaseExpandableListAdapter
 * @see SectionIndexer 实现此接口，为列表提供分组索引
 */

public class CountryCodeAdapter extends BaseExpandableListAdapter implements
        SectionIndexer {
    
    
    /*继承BaseExpandableListAdapter，实现一级列表和二级列表的更新*/
    
    final MobilePhoneInternationalCodeActivity activity;
    /**
     * Maps each heading to its rows. getGroupCount counts this map's entries while every position
     * lookup goes through groupKeys, so both must list the same headings in the same order.
     */
    LinkedHashMap<String, ArrayList<CountryInfo>> childrenMap;
    /**
     * Group order: index i is both group i and section i.
     */
    ArrayList<String> groupKeys;
    /**
     * Converts between flat and group positions for the section index; when it is null,
     * getPositionForSection returns 0.
     */
    IndexableExpandListView listView;

    /**
     * The raw types are stored unchecked, so the keys must really be Strings and the values
     * ArrayLists of CountryInfo, or a cast fails later when a row is read.
     */
    public CountryCodeAdapter(MobilePhoneInternationalCodeActivity activity,
            IndexableExpandListView listView, ArrayList groupKeys,
            LinkedHashMap childrenMap) {
        super();
        this.activity = activity;
        this.listView = listView;
        this.groupKeys = groupKeys;
        this.childrenMap = childrenMap;
    }

    @Override
    public int getGroupCount() {
        return (childrenMap == null) ? 0 : childrenMap.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 for a null map, null key, missing key or null list. A groupPosition past the
        // end of groupKeys throws from ArrayList.get instead.
        int childCount = 0;
        if (childrenMap != null) {
            String key = groupKeys.get(groupPosition);
            ArrayList<CountryInfo> children = null;
            if (key != null) {
                if (childrenMap.containsKey(key)) {
                    children = childrenMap.get(key);
                    if (children != null) {
                        childCount = children.size();
                    } else {
                        childCount = 0;
                    }
                }

            } else {
                childCount = 0;
            }
            Logger2.debug(MobilePhoneInternationalCodeActivity.getTag(), "groupPosition " + groupPosition
                    + " ->childCount = " + childCount);
        }
        return childCount;
    }

    @Override
    public Object getGroup(int groupPosition) {
        Object group = null;
        String key = groupKeys.get(groupPosition);

        if (key == null) {
            return null;
        }

        if (!childrenMap.containsKey(key)) {
            return null;
        }
        // The group object is the heading's child list, not the heading string; getGroupView reads
        // the heading from groupKeys directly.
        group = childrenMap.get(key);
        return group;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        Object child = null;
        String key = groupKeys.get(groupPosition);

        if (key == null) {
            return null;
        }

        if (childrenMap.containsKey(key)) {
            ArrayList<CountryInfo> children = childrenMap.get(key);
            // An out-of-range childPosition yields null rather than an exception.
            if (children != null && childPosition < children.size()) {
                child = children.get(childPosition);
            }
        } else
            return null;
        return child;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so child ids repeat across groups. hasStableIds returns false,
        // which tells the list not to rely on ids across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder(this);
            // Inflating with the parent but attachToRoot false gives the row the parent's layout
            // params without adding it; the list adds the row itself.
            convertView = LayoutInflater.from(activity.getApplicationContext())
                    .inflate(LayoutRes.mta_mobile_code_group_item,
                            parent, false);
            holder.nameView = (TextView) convertView
                    .findViewById(IdRes.mta_phone_code_tv_mobile_code_group_name);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        String key = groupKeys.get(groupPosition);
        // With a null key, a recycled header keeps whatever name it showed before.
        if (key == null) {
            Logger2.error(MobilePhoneInternationalCodeActivity.getTag(), "getGroupView->can't found the key");
        } else {
            holder.nameView.setText(key);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder(this);
            convertView = LayoutInflater.from(activity.getApplicationContext())
                    .inflate(LayoutRes.mta_mobile_code_child_item,
                            parent, false);
            holder.nameView = (TextView) convertView
                    .findViewById(IdRes.mta_phone_code_tv_mobile_name);
            holder.codeView = (TextView) convertView
                    .findViewById(IdRes.mta_phone_code_tv_mobile_code);

            holder.dividerView = convertView.findViewById(IdRes.mta_phone_code_view_divide);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        Object obj = getChild(groupPosition, childPosition);
        // Returning early here also skips the divider update below, so a recycled row keeps its
        // old text and margin.
        if (obj == null) {
            Logger2.error(MobilePhoneInternationalCodeActivity.getTag(), "getChildView->error obj is null");
            return convertView;
        } else if (obj instanceof CountryInfo) {
            CountryInfo data = (CountryInfo) obj;
            if (data != null && holder != null) {
                holder.nameView.setText(data.getCountry());
                holder.codeView.setText("+" + data.getCountryCode());
            } else {
                Logger2.error(MobilePhoneInternationalCodeActivity.getTag(),
                        (new StringBuilder()).append("ContentIndexAdapter Data groupPosition in :")
                                .append(groupPosition).append("  childPosition : ")
                                .append(childPosition).append(" is null").toString());
            }

        }
        
        // The cast requires the divider's parent to supply margin layout params. The last child's
        // divider spans the full width with a left margin of 0, and the others are inset by
        // mta_custom_horizontal_padding. requestLayout runs only when the margin actually changes,
        // so rebinding a row of the same kind costs no extra layout pass.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.dividerView.getLayoutParams();
        if(isLastChild) {
            if(lp.leftMargin != 0) {
                lp.leftMargin = 0;
                holder.dividerView.requestLayout();
            }
        } else {
            if(lp.leftMargin == 0) {
                lp.leftMargin = activity.getResources()
                        .getDimensionPixelSize(DimenIds.mta_custom_horizontal_padding);
                holder.dividerView.requestLayout();
            }
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public int getChildTypeCount() {
        return 1;
    }

    @Override
    public int getGroupTypeCount() {
        return 1;
    }

    @Override
    public Object[] getSections() {
        // The section names are the group keys in order, so section i names group i.
        int groupCount = this.groupKeys.size();
        String[] arrayOfString = new String[groupCount];
        for (int i = 0; i < groupCount; i++) {
            String key = this.groupKeys.get(i);
            arrayOfString[i] = key;
        }
        return arrayOfString;
    }

    @Override
    public int getPositionForSection(int section) {
        int pos = 0;
        if (listView != null) {
            // Packs the group index and converts it to a flat position, which counts group headers
            // plus visible children. For example, with nothing before group 0 and group 0 expanded
            // showing 3 children, section 1 maps to position 4.
            pos = listView
                    .getFlatListPosition(ExpandableListView
                            .getPackedPositionForGroup(section));
        }
        return pos;

    }

    @Override
    public int getSectionForPosition(int position) {
        // Inverse mapping: a flat position on either a header or a child resolves to that row's
        // group.
        long expPos = listView.getExpandableListPosition(position);
        int groupPosition = ExpandableListView.getPackedPositionGroup(expPos);
        return groupPosition;

    }

}
