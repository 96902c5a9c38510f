// Stand-in for the base plug-in's teleport options.
package joni.wildrtp.cmd.services;

public class TpOptions {
    boolean feedback, cooldown, movetimer;

    public static class Builder extends TpOptions {
        public Builder useFeedback(boolean feedback) { this.feedback = feedback; return this; }
        public Builder useCooldown(boolean cooldown) { this.cooldown = cooldown; return this; }
        public Builder useMovetimer(boolean movetimer) { this.movetimer = movetimer; return this; }
        public Builder setSpawnpoint(boolean spawnpoint) { return this; }
        public TpOptions build() { return this; }
    }
}
