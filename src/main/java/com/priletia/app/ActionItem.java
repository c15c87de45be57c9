package com.priletia.app;

/**
 * One contact choice: its label string id, the number or address it acts on, and its action
 * type (1 = phone call, 2 = e-mail).
 */
class ActionItem {
	private final int labelResId;
	private final String value;
	private final int actionType;

	ActionItem(int labelResId, String value, int actionType) {
		this.labelResId = labelResId;
		this.value = value;
		this.actionType = actionType;
	}

	int getLabelResId() {
		return labelResId;
	}

	String getValue() {
		return value;
	}

	int getActionType() {
		return actionType;
	}
}
