package app.support;

import android.location.Address;

import java.util.ArrayList;
import java.util.List;

public final class AddressFormatter {
    // "Town, region, country" from the parts the address has (empty when it has none).
    public static String format(Address address) {
        List<String> parts = new ArrayList<>();
        for (String part : new String[]{address.getLocality(), address.getAdminArea(), address.getCountryName()}) {
            if (part != null && !part.isEmpty() && !parts.contains(part)) {
                parts.add(part);
            }
        }
        return String.join(", ", parts);
    }
}
