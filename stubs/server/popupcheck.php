<?xml version="1.0" encoding="UTF-8"?>
<popup>
	<popnum>1</popnum>
	<popurl>http://api.gamehost.example/crossad.php</popurl>
</popup>
