package net.dormemex.almohannad.data.models;

/**
 * Element type of HomeFragment's sliderImages list, which nothing fills; the banners are Slider.
 */
public class SliderImage {
}
