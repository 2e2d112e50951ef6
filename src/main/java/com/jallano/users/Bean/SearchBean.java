package com.jallano.users.Bean;

/**
 * An entry of the search screen's list searchBeans. Nothing reads or fills that list yet, so the
 * class declares no fields.
 */
public class SearchBean {
}
