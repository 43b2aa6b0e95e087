// 대역(stand-in): 스튜디오 서버(popupcheck.php, kko_info.php, reviewcharge.php, 공지 피드 …).
// 요청 경로의 파일 이름과 같은 이름의 파일을 주어진 폴더에서 찾아 그 내용으로 답하고, 없으면 404.
// 코드의 URL은 그대로 두고, start()가 이 JVM의 HTTP 프록시(http.proxyHost / http.proxyPort)를
// 이 서버로 지정하므로 요청은 이름 붙은 호스트가 아니라 이 머신(127.0.0.1)으로 온다.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class StudioServer
{
	private HttpServer httpServer;
	private String strLastRequest;

	private StudioServer(final File folderAnswer) throws IOException
	{
		httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		httpServer.createContext("/", (HttpExchange exchange) -> {
			// 프록시로 오면 요청 대상은 전체 URL이다
			strLastRequest = exchange.getRequestURI().toString();
			String strPath = exchange.getRequestURI().getPath();
			File fileAnswer = new File(folderAnswer, strPath.substring(strPath.lastIndexOf('/') + 1));

			if (fileAnswer.isFile())
			{
				byte[] body = Files.readAllBytes(fileAnswer.toPath());
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody())
				{
					out.write(body);
				}
			}
			else
			{
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		httpServer.start();
	}

	// folderAnswer 의 파일로 답하는 서버를 띄우고 이 JVM의 HTTP 요청을 이 서버로 보낸다
	public static StudioServer start(File folderAnswer) throws IOException
	{
		StudioServer server = new StudioServer(folderAnswer);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", Integer.toString(server.httpServer.getAddress().getPort()));
		return server;
	}

	// 마지막으로 받은 요청의 URL (쿼리 포함)
	public String getLastRequest()
	{
		return strLastRequest;
	}

	// 서버를 내린다. 프록시 설정은 그대로 남아 이후 요청은 연결에 실패한다.
	public void stop()
	{
		httpServer.stop(0);
	}
}
