package app.dravaro.brazier;

public enum AxeType {
	BRONZE(1351),
	IRON(1349),
	STEEL(1353),
	BLACK(1361),
	MITHRIL(1355),
	ADAMANT(1357),
	RUNE(1359),
	DRAGON(6739);

	private final int itemId;

	AxeType(int itemId) {
		this.itemId = itemId;
	}

	public int getItemId() {
		return itemId;
	}
}
