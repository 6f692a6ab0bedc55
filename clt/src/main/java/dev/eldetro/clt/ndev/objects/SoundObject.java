/*
 * Stores one sound's switch, name, volume and pitch as settable fields, with no validation.
 */
package dev.eldetro.clt.ndev.objects;

/**
 * One sound of sounds.yml.
 */
public class SoundObject {

    private Boolean enabled;
    private String name;
    /**
     * Volume and pitch are primitive floats, so they read 0 until set, while enabled and name stay
     * null.
     */
    private float volume;
    private float pitch;

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getPitch() {
        return pitch;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }
}
