package transport;

import com.mediatek.wearable.Controller;

/**
 * The contacts channel of the MediaTek link, registered like the other controllers and removed
 * when MainService stops.
 */
public class ContactsController extends Controller {

    private static ContactsController instance;

    private ContactsController() {
        super("ContactsController", 9);
    }

    public static synchronized ContactsController getInstance() {
        if (instance == null) {
            instance = new ContactsController();
        }
        return instance;
    }
}
