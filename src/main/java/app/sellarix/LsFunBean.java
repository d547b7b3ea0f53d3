/*
 * Describes one function entry: a string resource for the text, a drawable resource for the icon,
 * and an int flag. LsFunItemClickListener maps flags 1, 2 and 3 to screens to open. Equality and
 * hash use all three ints.
 */
package app.sellarix;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;


public final class LsFunBean {
    public final int content;
    public final int flag;
    public final int icon;

    /**
     * The parameter order is content, icon, flag, which is not the order the fields are declared
     * in, so check call sites when adding a field.
     */
    public LsFunBean(@StringRes int content, @DrawableRes int icon, int flag) {
        this.content = content;
        this.icon = icon;
        this.flag = flag;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LsFunBean)) {
            return false;
        }
        LsFunBean lsFunBean = (LsFunBean) other;
        if (this.content != lsFunBean.content) {
            return false;
        }
        if (this.icon != lsFunBean.icon) {
            return false;
        }
        if (this.flag != lsFunBean.flag) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: content 1, icon 2, flag 3 gives (1*31+2)*31+3 = 1026, since Integer.hashCode
        // returns the int itself.
        return ((((Integer.hashCode(this.content) * 31) + Integer.hashCode(this.icon)) * 31) + Integer.hashCode(this.flag));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PerSellaRixBean(content=");
        sb.append(this.content);
        sb.append(", icon=");
        sb.append(this.icon);
        sb.append(", flag=");
        sb.append(this.flag);
        sb.append(')');
        return sb.toString();
    }
}
