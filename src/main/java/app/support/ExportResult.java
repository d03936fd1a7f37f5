package app.support;

import java.io.Serializable;

/** The boxed result of an icon export (a ResultBox holding the exported value or a failure). */
public final class ExportResult extends ResultBox {
    public ExportResult(Serializable value) {
        super(value);
    }
}
