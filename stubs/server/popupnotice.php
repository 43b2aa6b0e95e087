<?xml version="1.0" encoding="UTF-8"?>
<notice>
	<item>
		<pid>11</pid>
		<mtype>3</mtype>
	</item>
	<item>
		<pid>12</pid>
		<mtype>2</mtype>
	</item>
</notice>
