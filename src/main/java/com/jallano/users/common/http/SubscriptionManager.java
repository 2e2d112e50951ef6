/*
 * Collects Subscriptions in one CompositeSubscription so that all of them can be cancelled
 * together.
 */
package com.jallano.users.common.http;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 通过统一入口的队列来管理消息订阅。
 */
public class SubscriptionManager {

	private CompositeSubscription subscriptions = new CompositeSubscription();
	
	public void add(Subscription subscription) {
		subscriptions.add(subscription);
	}

	public void unsubscribeAll() {
		// Once unsubscribed, the composite stays that way, so any later add unsubscribes the new
		// subscription at once.
		subscriptions.unsubscribe();
	}
}
