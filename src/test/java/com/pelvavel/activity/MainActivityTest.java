package com.pelvavel.activity;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {

	@Test
	public void startListsSavedEntries() {
		save("Mail app", "app", "com.pelvavel", "0", "0", "me", "secret");
		save("Bank site", "web", "http://127.0.0.1/login", "1", "0", "me", "secret");

		MainActivity main = start(MainActivity.class, null);

		assertEquals(Arrays.asList("Mail app", "Bank site"), titles(main));
	}
}
