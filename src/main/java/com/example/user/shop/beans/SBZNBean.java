/*
 * Pairs a list of AgricultureList entries with a list of Carousel entries in a Serializable
 * holder. Each setter keeps the caller's list reference as is, so later changes to that list show
 * through the getters, and both lists read null until set.
 */
package com.example.user.shop.beans;

import java.io.Serializable;
import java.util.List;

public class SBZNBean implements Serializable {

    List<AgricultureList> agricultureList;
    List<Carousel> carouselList;

    public List<AgricultureList> getAgricultureList() {
        return agricultureList;
    }

    public List<Carousel> getCarouselList() {
        return carouselList;
    }

    public void setAgricultureList(List<AgricultureList> agricultureList) {
        this.agricultureList = agricultureList;
    }

    public void setCarouselList(List<Carousel> carouselList) {
        this.carouselList = carouselList;
    }
}
