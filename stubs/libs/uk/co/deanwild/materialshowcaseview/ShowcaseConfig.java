package uk.co.deanwild.materialshowcaseview;

/** Stand-in for MaterialShowcaseView's config (not served here): the delay before each item. */
public class ShowcaseConfig {

    long delay;

    public void setDelay(long delay) {
        this.delay = delay;
    }
}
