package com.renvorio.android.enterprise.main.workorders.production.v2;

/**
 * One row of the production navigation: a step button (active or greyed out) or a divider between steps.
 * Texts, icons and backgrounds are resource ids; -1 stands for no icon or no badge.
 */
public class PrUiModel {

    private int title;
    private int subHeading;
    private int icon;
    private int badge;
    private int bgResource;
    private boolean isDivider;
    private boolean isRegular;
    private boolean isPulseEnabled;
    private Divider divider;

    public PrUiModel(Builder builder) {
        this.title = builder.title;
        this.subHeading = builder.subHeading;
        this.icon = builder.icon;
        this.badge = builder.badge;
        this.bgResource = builder.bgResource;
        this.isDivider = builder.isDivider;
        this.isRegular = builder.isRegular;
        this.isPulseEnabled = builder.isPulseEnabled;
        this.divider = builder.divider;
    }

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public int getSubHeading() {
        return subHeading;
    }

    public void setSubHeading(int subHeading) {
        this.subHeading = subHeading;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getBadge() {
        return badge;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    public int getBgResource() {
        return bgResource;
    }

    public void setBgResource(int bgResource) {
        this.bgResource = bgResource;
    }

    public boolean isDivider() {
        return isDivider;
    }

    public boolean isRegular() {
        return isRegular;
    }

    public boolean isPulseEnabled() {
        return isPulseEnabled;
    }

    public Divider getDivider() {
        return divider;
    }

    public static class Divider {
        private boolean miniDivider;
        private boolean dualDivider;

        public boolean isMiniDivider() {
            return miniDivider;
        }

        public void setMiniDivider(boolean miniDivider) {
            this.miniDivider = miniDivider;
        }

        public boolean isDualDivider() {
            return dualDivider;
        }

        public void setDualDivider(boolean dualDivider) {
            this.dualDivider = dualDivider;
        }
    }

    public static class Builder {
        private int title;
        private int subHeading;
        private int icon = -1;
        private int badge = -1;
        private int bgResource;
        private boolean isDivider;
        private boolean isRegular;
        private boolean isPulseEnabled;
        private Divider divider;

        public Builder setTitle(int title) {
            this.title = title;
            return this;
        }

        public Builder setSubHeading(int subHeading) {
            this.subHeading = subHeading;
            return this;
        }

        public Builder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public Builder setBgRes(int bgResource) {
            this.bgResource = bgResource;
            return this;
        }

        public Builder setIsDivider(boolean isDivider) {
            this.isDivider = isDivider;
            return this;
        }

        public Builder setIsRegular(boolean isRegular) {
            this.isRegular = isRegular;
            return this;
        }

        public Builder setIsPulseAnimated(boolean isPulseEnabled) {
            this.isPulseEnabled = isPulseEnabled;
            return this;
        }

        public Builder setDivider(Divider divider) {
            this.divider = divider;
            return this;
        }
    }
}
