/*
 * Posts the parsed string list as a sticky StringListHolder so late subscribers still receive it.
 * The list is null for an empty response, and failures are ignored.
 */
package unnamed;

import java.util.List;
import org.greenrobot.eventbus.EventBus;

class TagListLoader extends ResultCallback<String> {
    final RequestManager owner;

    TagListLoader(RequestManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(List<String> strings) {
        EventBus.getDefault().postSticky(new StringListHolder(strings));
    }

    @Override
    public void onFailure(String code, String msg) {
    }
}
