package app.support;

/** The icon-pack setting: none, or a chosen pack. */
public interface IconPackSetting {
}
