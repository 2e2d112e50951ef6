package com.jallano.users.common.bean;

import com.example.user.shop.beans.Carousel;

import java.io.Serializable;

/**
 * One carousel entry (carousel_img, carousel_way, carousel_url, carousel_name, carousel_details)
 * of the splash, home and message banners. The fields are the shop module's Carousel, which holds
 * the same carousel record.
 */
public class BannerBean extends Carousel implements Serializable {
}
